package com.torvato.lib_base.viewModel

import androidx.viewbinding.ViewBinding

/**
 * The name some pages use for BaseViewModelActivity2 (loading without a tip included).
 */
typealias BaseViewModelActivity<T, B> = BaseViewModelActivity2<T, B>
