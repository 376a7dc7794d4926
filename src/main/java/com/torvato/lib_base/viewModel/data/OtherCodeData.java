package com.torvato.lib_base.viewModel.data;

/**
 * A status other than loading or finishing that a view model reports to its page.
 */
public class OtherCodeData {
}
