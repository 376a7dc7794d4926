/*
 * Compose UI tests of the scan flow in FileScanActivity: pages are solid-colour PNGs picked from
 * the album, then edited on the edit screen and saved. The EditViewModel comes from the activity's
 * ViewModelProvider, so the tests can compare page order, size and colour with what the buttons
 * did. Each page is recognised by the colour of one sampled pixel.
 */
package com.dev.module_file_scan

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.room.ScanDatabase
import com.dev.module_file_scan.ui.file_scan.page.edit.EditViewModel
import com.dev.module_file_scan.ui.file_scan.state.FilterItem
import com.dev.module_zqc_scan.activity.FileScanActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.torvato.app.TestSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentScanTest {
    @get:Rule
    val rule = createAndroidComposeRule<FileScanActivity>()

    private fun page(name: String, color: Int): Uri {
        // A 300 × 200 page filled with one colour, so any pixel shows which page it is and a 90°
        // turn shows as 200 × 300.
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val file = File(rule.activity.cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Multi mode, two pages from the album, done: the edit screen with both. */
    private fun twoPagesToEdit(): EditViewModel {
        rule.onNodeWithText("单张模式").assertExists()
        rule.onNodeWithText("多张模式").performClick()
        rule.onNodeWithText("相册").performClick()
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        val picked = Intent().apply {
            // A multi-selection comes back as ClipData: newRawUri holds the first page and addItem
            // appends the second, in that order.
            clipData = ClipData.newRawUri("", page("red.png", Color.RED)).apply { addItem(ClipData.Item(page("blue.png", Color.BLUE))) }
        }
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, picked)
        // The done button shows the picked count, and the edit screen opens on page 1 of 2.
        rule.onNodeWithText("完成（2）").performClick()
        rule.onNodeWithText("编辑（1/2）").assertExists()
        return ViewModelProvider(rule.activity)[EditViewModel::class.java]
    }

    /**
     * Samples pixel (10, 10) of each page's rendered bitmap, in list order.
     */
    private fun EditViewModel.colors() = editImageListState.map { it.render().getPixel(10, 10) }

    @Test
    fun twoAlbumPagesAndOneAddedFromTheEditScreenAreSavedAsAPdfWithAScanRecord() {
        val vm = twoPagesToEdit()
        // onNode needs exactly one match, so the add-page button must be the only clickable node
        // with neither text nor a content description.
        val unlabelled = SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config }
        rule.onNode(hasClickAction() and unlabelled).performClick()
        // The added page is picked in single mode, which brings the count to 1/3.
        rule.onNodeWithText("单张模式").performClick()
        rule.onNodeWithText("相册").performClick()
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(page("green.png", Color.GREEN)))
        rule.onNodeWithText("编辑（1/3）").assertExists()
        rule.onNodeWithText("保存").performClick()
        rule.onNodeWithText("保存为PDF").performClick()
        // The record is written after the save action returns, so the test waits for it; single()
        // then requires exactly one.
        TestSupport.await("record") { runBlocking { ScanDatabase.getInstance(rule.activity).scanDao().loadAllRecords() }.isNotEmpty() }
        val record = runBlocking { ScanDatabase.getInstance(rule.activity).scanDao().loadAllRecords() }.single()
        val pdf = File(Uri.parse(record.uri).path!!)
        assertTrue(pdf.name.endsWith(".pdf"))
        // The PDF holds all three pages, and the edit list still holds three afterwards.
        assertEquals(3, PDDocument.load(pdf).use { it.numberOfPages })
        assertEquals(3, vm.editImageListState.size)
    }

    @Test
    fun rotateDeleteFilterAndReorderChangeThePagesAndUnsavedPagesAskBeforeLeaving() {
        val vm = twoPagesToEdit()
        rule.onNodeWithText("旋转").performClick()
        rule.waitForIdle()
        val turned = vm.editImageListState[0].render()
        // Rotating the 300 × 200 first page yields width 200 and height 300.
        assertEquals(200 to 300, turned.width to turned.height)

        rule.onNodeWithText("滤镜").performClick()
        rule.onNodeWithText("灰度").performClick()
        rule.onNodeWithText("应用").performClick()
        assertEquals(FilterItem.GREY, vm.editImageListState[0].filter)
        val grey = vm.colors()[0]
        // A grey pixel has equal red and green channels.
        assertEquals(Color.red(grey), Color.green(grey))

        rule.onNodeWithText("排序").performClick()
        val before = vm.colors()
        rule.onAllNodesWithTextFirst("下移")
        // With two pages, moving the first one down reverses the order: [grey, blue] becomes
        // [blue, grey].
        assertEquals(before.reversed(), vm.colors())
        rule.onNodeWithText("完成").performClick()
        rule.onNodeWithText("删除").performClick()
        rule.waitForIdle()
        // The delete removed blue, now the first page, and left [grey].
        assertEquals(listOf(grey), vm.colors())

        rule.onNodeWithText("返回").performClick()
        // Leaving with unsaved pages asks first; the activity finishes only after 退出 is chosen.
        rule.onNodeWithText("扫描的页面还没有保存，确定退出吗？").assertExists()
        assertTrue(!rule.activity.isFinishing)
        rule.onNodeWithText("退出").performClick()
        assertTrue(rule.activity.isFinishing)
    }

    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onAllNodesWithTextFirst(text: String) {
        // Clicks the first of all nodes with this text, where onNodeWithText would fail if several
        // match.
        onAllNodes(androidx.compose.ui.test.hasText(text))[0].performClick()
    }
}
