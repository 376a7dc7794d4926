/*
 * Handles the back action in order. An open bottom sheet is closed first. Otherwise, if the edit
 * list is not empty and nothing is saved yet, the save prompt is shown instead of leaving; in
 * every other case the host activity finishes.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import android.app.Activity
import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class EditScreenBackClick(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val saveResultTag: MutableState<Boolean>,
    private val vm: EditViewModel,
    private val showSaveTipDialog: MutableState<Boolean>,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        if (sheetState.isVisible) {
            // hide() suspends while the sheet animates, so it runs in a coroutine. This press only
            // closes the sheet and does not leave the screen.
            scope.launch { sheetState.hide() }
        } else {
            if (!saveResultTag.value && !vm.editImageListState.isEmpty()) {
                // Images are not saved yet: ask before leaving
                showSaveTipDialog.value = true
            } else {
                (context as? Activity)?.finish()
            }
        }
    }

}
