/*
 * Tests document translation: picking a txt or docx from WenDangActivity, choosing a file in the
 * document dialog, the empty view and taps of WenAdapter, refusals, and the task request of the
 * document tool. Test files are written into the external files directory and delivered by
 * answering the pick request. translated() then finds the WenTransActivity start, waits until its
 * text changes from the source, and checks that tvYuan brings the source back. The zh-to-en pair
 * saved in setUp sets the languages each translation uses.
 */
package com.dev.module_translate_frag

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_bdytranslate.util.BdyWdTranslateTool
import com.dev.module_translate.utils.WenLanguage
import com.dev.module_translate_frag.adapter.RVBaseAdapter
import com.dev.module_translate_frag.home.activity.WenDangActivity
import com.dev.module_translate_frag.home.activity.WenTransActivity
import com.dev.module_translate_frag.home.adapter.WenAdapter
import com.dev.module_translate_frag.home.utils.WordFileModel
import com.torvato.app.TestSupport
import com.torvato.standin.server.StandInServer
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(AndroidJUnit4::class)
class DocumentTranslationTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandInServer.start()
        TestSupport.routeFrom(app)
        WenLanguage.saveFrom("中文", "zh")
        WenLanguage.saveTo("英语", "en")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    /**
     * Writes plain text into the app's external files directory.
     */
    private fun file(name: String, text: String) = File(app.getExternalFilesDir(null), name).apply { writeText(text) }

    /**
     * Writes a docx with a single paragraph holding one run of text, and closes both the document
     * and the stream.
     */
    private fun docx(name: String, text: String) = File(app.getExternalFilesDir(null), name).apply {
        XWPFDocument().use { doc -> doc.createParagraph().createRun().setText(text); outputStream().use { doc.write(it) } }
    }

    private fun openWenDang() = Robolectric.buildActivity(WenDangActivity::class.java).setup().get()

    /**
     * Before a file is chosen, tapping tvClick opens the picker. The request is answered with the
     * file's Uri.
     */
    private fun pick(activity: WenDangActivity, file: File) {
        activity.binding.tvClick.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** The translation screen that the document opened, once its translation shows. */
    private fun translated(): String {
        // Skips other starts until a WenTransActivity intent appears.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == WenTransActivity::class.java.name }
        val screen = Robolectric.buildActivity(WenTransActivity::class.java, intent).setup().get()
        // The screen first shows its source, in screen.text, so a change of text means the
        // translation has arrived.
        TestSupport.await("translation") { screen.binding.tvText.text.toString() != screen.text }
        val shown = screen.binding.tvText.text.toString()
        // Tapping tvYuan must switch back to the source text.
        screen.binding.tvYuan.performClick()
        assertEquals(screen.text, screen.binding.tvText.text.toString())
        return shown
    }

    @Test
    fun aPickedTxtOrDocxIsReadAndTranslated() {
        pick(openWenDang(), file("note.txt", "你好，世界"))
        assertEquals("hello, world", translated())
        pick(openWenDang(), docx("letter.docx", "谢谢"))
        assertEquals("thank you", translated())
    }

    @Test
    fun aFileChosenInTheWordDialogIsTranslatedByTheButton() {
        val doc = docx("report.docx", "早上好")
        // Records the thread the query runs on, so the test can check the dialog's load stays off
        // the main thread.
        var queriedOn: Thread? = null
        val media = object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
                MatrixCursor(p).apply { queriedOn = Thread.currentThread(); addRow(arrayOf(7L, doc.absolutePath, doc.length(), 1_700_000_000L)) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        }
        // Registered under the MediaStore authority, so the dialog's document query reaches this
        // provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media)
        val activity = openWenDang()
        activity.binding.clWen.performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_dialog_select_language)
        TestSupport.await("document list") { (list.adapter as WenAdapter).count == 1 }
        // The list filled from the query, yet the query did not run on the main looper's thread.
        assertNotEquals(Looper.getMainLooper().thread, queriedOn)
        // A measure and layout pass makes the RecyclerView create its row views, so the first row
        // can be tapped.
        list.measure(0, 0); list.layout(0, 0, 1080, 1000)
        list.getChildAt(0).performClick()
        assertEquals("report.docx", activity.binding.tvName.text.toString())
        assertEquals("立即翻译", activity.binding.tvClick.text.toString())
        activity.binding.tvClick.performClick()
        assertEquals("good morning", translated())
    }

    @Test
    fun aGivenEmptyViewShowsForAnEmptyListAndRowsStillAnswerTaps() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = WenAdapter()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        val empty = TextView(host).apply { text = "没有文档" }
        adapter.setEmptyView(empty)
        list.measure(0, 0); list.layout(0, 0, 1080, 1000)
        // With no data, the empty view is mounted inside the list's first child.
        assertSame(list.getChildAt(0), empty.parent)

        var tapped: WordFileModel? = null
        // The listener receives the tapped WordFileModel as its third argument.
        adapter.setOnItemClick { _, _, model, _ -> tapped = model }
        adapter.refreshData(mutableListOf(WordFileModel("a.docx", "/sdcard/a.docx", "2026-01-01 08:00", 1024, Uri.EMPTY)))
        list.measure(0, 0); list.layout(0, 0, 1080, 1000)
        // set(null, …) works because lastClickTime is a static field of RVBaseAdapter. It is reset
        // to 0 just before the row tap.
        RVBaseAdapter::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)
        list.getChildAt(0).performClick()
        assertEquals("a.docx", tapped?.fileName)
    }

    @Test
    fun anOverLongFileOrAPdfIsRefusedWithItsMessage() {
        // A text of 10001 characters is refused as too large.
        pick(openWenDang(), file("long.txt", "好".repeat(10001)))
        assertEquals("选择文件过大", TestSupport.lastToast())
        // A .pdf is refused as an unsupported format, even though its content is only a header
        // line.
        pick(openWenDang(), file("scan.pdf", "%PDF-1.4"))
        assertEquals("目前只支持txt和doc文件格式", TestSupport.lastToast())
        // Drains every queued start, so that no refused file could have opened the translation
        // screen.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.none { it.component?.className == WenTransActivity::class.java.name })
    }

    @Test
    fun theDocumentToolCreatesATranslationTask() {
        val tool = BdyWdTranslateTool()
        var token: String? = null
        // The token arrives through the listener, asynchronously, so the test waits for it before
        // asking for a task.
        tool.initbdyKey("YOUR_SECRET_KEY", "doc", BdyWdTranslateTool.LoadSucessListener { token = it })
        TestSupport.await("token") { token != null }
        var answer: String? = null
        // The content is sent as Base64 without line breaks.
        val content = android.util.Base64.encodeToString("你好".toByteArray(), android.util.Base64.NO_WRAP)
        tool.getTaskId("zh", "en", content, "txt", "a.txt", JSONArray().put("txt"), "a", BdyWdTranslateTool.LoadSucessListener { answer = it })
        TestSupport.await("task") { answer != null }
        // A created task answers with JSON whose result object carries a non-empty id.
        assertTrue(JSONObject(answer!!).getJSONObject("result").getString("id").isNotEmpty())
    }
}
