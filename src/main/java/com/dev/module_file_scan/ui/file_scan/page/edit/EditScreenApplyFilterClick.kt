/*
 * Applies the filter held in the shared filter state to the page the pager currently shows. The
 * third argument is always true, while EditScreenFilterSelected passes its caller's flag instead.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.dev.module_file_scan.ui.file_scan.state.FilterItem

@OptIn(ExperimentalFoundationApi::class)
class EditScreenApplyFilterClick(
    private val vm: EditViewModel,
    private val pagerState: PagerState,
    private val currentFilterItem: MutableState<FilterItem>,
) : () -> Unit {

    override fun invoke() {
        vm.applyFilter(pagerState.currentPage, currentFilterItem.value, true)
    }

}
