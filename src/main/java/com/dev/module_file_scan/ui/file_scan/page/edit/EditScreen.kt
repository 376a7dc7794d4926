/*
 * Draws the edit screen over the activity-scoped EditViewModel's page list. The pager, the dot row
 * and the title all read that list and the pager's current page. The action buttons get their
 * click lambdas from EditScreen* helpers that receive the view model, the pager state or local
 * flags. The bottom sheet calls vm.save; its callback sets saveResultTag. The back handler
 * receives that flag together with showSaveTipDialog, and the dialog at the end reads
 * showSaveTipDialog. System back and the top-bar text run the same back lambda.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_file_scan.base.click
import com.dev.module_file_scan.theme.ColorFF1E6CFF
import com.dev.module_file_scan.ui.file_scan.state.FilterItem
import kotlinx.coroutines.launch

/**
 * The edit screen of the scanned pages: the pager with its dots, rotate, delete, filters, sort, and
 * the sheet that saves them as images or as a PDF.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun EditScreen(navHostController: NavHostController) {
    val context = LocalContext.current
    // Using the activity as the store owner gives the same instance that CameraViewModel fills and
    // SortScreen reorders.
    val vm: EditViewModel = viewModel(viewModelStoreOwner = context as ComponentActivity)
    // A snapshot state list, so adds, deletes, moves and copies made elsewhere recompose this
    // screen.
    val pages = vm.editImageListState
    // The page count is read from the list on each query, so the pager follows additions and
    // deletions.
    val pagerState = rememberPagerState { pages.size }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // Becomes true only in the save callback; it goes to the back-click helper together with the
    // dialog flag.
    val saveResultTag = remember { mutableStateOf(false) }
    val showSaveTipDialog = remember { mutableStateOf(false) }
    val showFilterView = remember { mutableStateOf(false) }
    // The filter highlighted in the filter row; it starts at ORIGINAL and is shared by the select
    // and apply handlers.
    val currentFilterItem = remember { mutableStateOf(FilterItem.ORIGINAL) }
    // The helper returns a lambda; it is invoked both by BackHandler and by the top-bar text.
    val backClick = EditScreenBackClick(sheetState, scope, saveResultTag, vm, showSaveTipDialog, context)
    val indicator = CenterViewIndicatorItem(pagerState)
    // Sends system back through the same handler as the top-bar text, instead of popping the nav
    // stack directly.
    BackHandler { backClick() }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                // Each label is paired with the asPdf flag passed to save: the first option writes
                // images, the second writes a PDF.
                listOf("保存为图片" to false, "保存为PDF" to true).forEach { (label, asPdf) ->
                    Text(label, fontSize = 16.sp, modifier = Modifier.fillMaxWidth().click {
                        // hide() suspends, so it runs in the composition's scope while save starts
                        // without waiting for the sheet to close.
                        scope.launch { sheetState.hide() }
                        // The record uri handed to the callback is not used here.
                        vm.save(asPdf) {
                            saveResultTag.value = true
                            ToastUtils.showShort("保存成功")
                        }
                    }.padding(16.dp))
                }
            }
        }
    ) {
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Box(Modifier.fillMaxWidth().statusBarsPadding().height(56.dp)) {
                Text("返回", fontSize = 15.sp, modifier = Modifier.align(Alignment.CenterStart).click(onClick = backClick).padding(16.dp))
                // Example: on the third of five pages the title ends in (3/5); with no pages only
                // the plain title shows.
                Text(
                    if (pages.isEmpty()) "编辑" else "编辑（${pagerState.currentPage + 1}/${pages.size}）",
                    fontSize = 17.sp,
                    modifier = Modifier.align(Alignment.Center)
                )
                // The helper returns a function that takes the BoxScope, which is passed in as
                // this.
                EditScreenTopBarIcon(navHostController)(this)
            }
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f).fillMaxWidth()) { index ->
                val page = pages.getOrNull(index) ?: return@HorizontalPager
                // Keyed on the EditPage value: a rotation or filter change creates an unequal copy
                // and renders again, while an equal page reuses its bitmap. Rendering runs during
                // composition.
                val image = remember(page) { page.render().asImageBitmap() }
                Image(image, contentDescription = "第${index + 1}页", modifier = Modifier.fillMaxSize().padding(16.dp))
            }
            LazyRow(Modifier.align(Alignment.CenterHorizontally)) {
                // One dot per page; the indicator lambda gets the item scope and the index and
                // decides from pagerState how each dot looks.
                items(pages.size) { indicator(this, it) }
            }
            if (showFilterView.value) {
                // Built only while the filter row is open, from the view model, the pager and the
                // highlighted filter.
                val selected = EditScreenFilterSelected(vm, pagerState, currentFilterItem)
                Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                    FilterItem.ALL.forEach { item ->
                        Text(
                            item.name,
                            color = if (item == currentFilterItem.value) ColorFF1E6CFF else Color.DarkGray,
                            modifier = Modifier.click { selected(item, false) }.padding(8.dp)
                        )
                    }
                    // The apply handler receives the same three inputs as the select handler.
                    Text("应用", color = ColorFF1E6CFF, modifier = Modifier.click(onClick = EditScreenApplyFilterClick(vm, pagerState, currentFilterItem)).padding(8.dp))
                    Text("收起", modifier = Modifier.click(onClick = EditScreenHideFilterView(showFilterView)).padding(8.dp))
                }
            }
            Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Label and click lambda pairs, in the order the buttons appear.
                listOf(
                    "旋转" to EditScreenRotateClick(vm, pagerState),
                    "删除" to EditScreenDeleteClick(vm, pagerState),
                    "滤镜" to EditScreenShowFilterView(showFilterView),
                    "排序" to EditScreenSortClick(navHostController),
                    "保存" to EditScreenShowSheetClick(scope, sheetState),
                ).forEach { (label, action) ->
                    Text(label, fontSize = 15.sp, modifier = Modifier.click(onClick = action).padding(8.dp))
                }
            }
        }
    }

    // Shown when the back handler sets the flag.
    if (showSaveTipDialog.value) {
        AlertDialog(
            onDismissRequest = { showSaveTipDialog.value = false },
            title = { Text("提示") },
            text = { Text("扫描的页面还没有保存，确定退出吗？") },
            confirmButton = { TextButton(onClick = { (context as? Activity)?.finish() }) { Text("退出") } },
            dismissButton = { TextButton(onClick = { showSaveTipDialog.value = false }) { Text("取消") } },
        )
    }
}
