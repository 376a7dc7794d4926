/*
 * Closes the filter view by setting the shared visibility flag to false.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.runtime.MutableState

class EditScreenHideFilterView(
    private val showFilterView: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        showFilterView.value = false
    }

}
