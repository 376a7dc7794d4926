/*
 * Opens the filter view by setting the shared visibility flag to true.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.runtime.MutableState

class EditScreenShowFilterView(private val showFilterView: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showFilterView.value = true
    }
}
