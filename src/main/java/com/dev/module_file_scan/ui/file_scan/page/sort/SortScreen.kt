/*
 * Lists the activity-scoped EditViewModel's pages with a thumbnail and up and down buttons, each
 * of which calls vm.move with the neighbouring index. The list is observed state, so every move
 * recomposes the rows in their new order. The done text pops the back stack.
 */
package com.dev.module_file_scan.ui.file_scan.page.sort

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dev.module_file_scan.base.click
import com.dev.module_file_scan.theme.ColorFF1E6CFF
import com.dev.module_file_scan.ui.file_scan.page.edit.EditViewModel

/**
 * Reorders the scanned pages (up and down), then returns to the edit screen.
 */
@Composable
fun SortScreen(navHostController: NavHostController) {
    // The activity as store owner gives the same page list that the edit screen shows.
    val vm: EditViewModel = viewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    val pages = vm.editImageListState
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Box(Modifier.fillMaxWidth().statusBarsPadding().height(56.dp)) {
            Text("排序", fontSize = 17.sp, modifier = Modifier.align(Alignment.Center))
            Text("完成", color = ColorFF1E6CFF, fontSize = 15.sp,
                modifier = Modifier.align(Alignment.CenterEnd).click { navHostController.popBackStack() }.padding(16.dp))
        }
        LazyColumn(Modifier.weight(1f)) {
            // Indices are recomputed after each move, so a row's buttons always act on its current
            // position.
            itemsIndexed(pages) { index, page ->
                Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Keyed on the page value, so a row reuses its thumbnail unless the page
                    // itself changed.
                    val image = remember(page) { page.render().asImageBitmap() }
                    Image(image, contentDescription = "第${index + 1}页", modifier = Modifier.size(64.dp))
                    Text("第${index + 1}页", modifier = Modifier.padding(start = 12.dp))
                    Spacer(Modifier.weight(1f))
                    // On the first row the target is -1, which move rejects, so nothing changes.
                    Text("上移", modifier = Modifier.click { vm.move(index, index - 1) }.padding(8.dp))
                    Spacer(Modifier.width(8.dp))
                    // On the last row the target equals the list size, which move also rejects.
                    Text("下移", modifier = Modifier.click { vm.move(index, index + 1) }.padding(8.dp))
                }
            }
        }
    }
}
