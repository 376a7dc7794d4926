/*
 * Stores the chosen filter in the shared state, then applies it to the current page and passes the
 * caller's flag through.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.dev.module_file_scan.ui.file_scan.state.FilterItem

@OptIn(ExperimentalFoundationApi::class)
class EditScreenFilterSelected(
    private val vm: EditViewModel,
    private val pagerState: PagerState,
    private val currentFilterItem: MutableState<FilterItem>,
) : (FilterItem, Boolean) -> Unit {

    override fun invoke(filterItem: FilterItem, needSaveLocation: Boolean) {
        // Written before the call, so the view model gets the new filter read back from the state.
        currentFilterItem.value = filterItem
        vm.applyFilter(pagerState.currentPage, currentFilterItem.value, needSaveLocation)
    }

}
