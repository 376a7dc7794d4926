/*
 * Rotates the image on the page the pager currently shows. The page index is read from the pager
 * at each click.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
class EditScreenRotateClick(
    private val vm: EditViewModel,
    private val pagerState: PagerState,
) : () -> Unit {

    override fun invoke() {
        vm.rotate(pagerState.currentPage)
    }

}
