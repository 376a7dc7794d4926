/*
 * Opens the modal bottom sheet. show() suspends while the sheet animates, so it runs in a new
 * coroutine on the given scope rather than inside the click.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class EditScreenShowSheetClick(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {

    override fun invoke() {
        scope.launch { sheetState.show() }
    }

}
