/*
 * Deletes the image on the pager's current page through the view model. The index is read at each
 * click.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

class EditScreenDeleteClick(
    private val vm: EditViewModel,
    private val pagerState: PagerState,
) : () -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke() {
        vm.delete(pagerState.currentPage)
    }

}
