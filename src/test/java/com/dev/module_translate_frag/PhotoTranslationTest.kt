/*
 * Tests photo translation from CameraActivity: an album image is recognised and translated segment
 * by segment, the language dialog changes and swaps the pair, and an early or oversized pick ends
 * with a message. openCamera waits until the activity's translate tool holds an access token.
 * pickFromAlbum answers the album request and builds the TranslatePictureActivity that was
 * started. It then lays out the result list so rows can be read through their item binding.
 * Languages are reset to zh-to-en before each test.
 */
package com.dev.module_translate_frag

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_bdytranslate.util.BdyPhotoTranslateTool
import com.dev.module_translate.utils.Scanning
import com.dev.module_translate_frag.databinding.ItemTranslateHistoryBinding
import com.dev.module_translate_frag.home.activity.CameraActivity
import com.dev.module_translate_frag.home.activity.TranslatePictureActivity
import com.torvato.app.TestSupport
import com.torvato.standin.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.RandomAccessFile

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoTranslationTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandInServer.start()
        Scanning.saveFrom("中文", "zh")
        Scanning.saveTo("英语", "en")
    }

    /**
     * Reaches the private translateTool and its access_token through reflection. The camera is
     * returned only once the token is non-null, so a pick never happens before it.
     */
    private fun openCamera(): CameraActivity {
        val activity = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        val tool = CameraActivity::class.java.getDeclaredField("translateTool").apply { isAccessible = true }.get(activity)
        val token = BdyPhotoTranslateTool::class.java.getDeclaredField("access_token").apply { isAccessible = true }
        TestSupport.await("token") { token.get(tool) != null }
        return activity
    }

    /**
     * Taps the album button and answers the resulting request with the image's Uri.
     */
    private fun pick(activity: CameraActivity, image: File) {
        activity.findViewById<View>(R.id.iv_select_pic).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
    }

    /** Picks the image from the album and returns the result screen's rows (source, translation). */
    private fun pickFromAlbum(activity: CameraActivity, image: File): RecyclerView {
        pick(activity, image)
        var next: Intent? = null
        // Every poll pops one start, throwing away any that is not TranslatePictureActivity, until
        // the result screen's intent turns up.
        TestSupport.await("result screen") {
            next = shadowOf(activity).nextStartedActivity
            next?.component?.className == TranslatePictureActivity::class.java.name
        }
        val result = Robolectric.buildActivity(TranslatePictureActivity::class.java, next).setup().get()
        val list = result.findViewById<RecyclerView>(R.id.rv_trans)
        // Laying out at 1080x2000 creates the row views that row() binds.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        return list
    }

    /**
     * Binds the i-th laid-out child to the history-item layout to read its word, translation and
     * copy views.
     */
    private fun row(list: RecyclerView, i: Int) = ItemTranslateHistoryBinding.bind(list.getChildAt(i))

    @Test
    fun aPickedPhotoIsRecognisedAndTranslatedPerSegmentAndARowCopies() {
        val image = TestSupport.textImage(File(app.cacheDir, "menu.png"), "你好世界", "谢谢")
        val list = pickFromAlbum(openCamera(), image)
        // Each drawn line becomes one segment, so two lines give two rows, with source and
        // translation shown side by side.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("你好世界", row(list, 0).tvWord.text.toString())
        assertEquals("hello world", row(list, 0).tvTranslate.text.toString())
        assertEquals("thank you", row(list, 1).tvTranslate.text.toString())

        // A row's copy button puts that row's translation on the clipboard.
        row(list, 1).tvCopy.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("thank you", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun changingTheTargetInTheDialogChangesWhatIsSent() {
        val activity = openCamera()
        // tv_mu opens the dialog for picking the target language.
        activity.findViewById<View>(R.id.tv_mu).performClick()
        val languages = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_dialog_select_language)
        // Exact measure specs give the dialog's list a fixed size, so its language rows are
        // created and can be searched.
        languages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        languages.layout(0, 0, 1080, 2000)
        (findText(languages, "日语")!!.parent as View).performClick()
        // Idling lets the chosen language reach tv_mu.
        ShadowLooper.idleMainLooper()
        assertEquals("日语", activity.findViewById<TextView>(R.id.tv_mu).text.toString())

        val list = pickFromAlbum(activity, TestSupport.textImage(File(app.cacheDir, "hi.png"), "你好"))
        assertEquals("こんにちは", row(list, 0).tvTranslate.text.toString())

        activity.findViewById<View>(R.id.tv_mu).performClick()
        // iv_dialog_qie swaps the pair, so Japanese becomes the source and Chinese the target.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_dialog_qie).performClick()
        assertEquals("日语", activity.findViewById<TextView>(R.id.tv_yuan).text.toString())
        assertEquals("中文", activity.findViewById<TextView>(R.id.tv_mu).text.toString())
    }

    @Test
    fun aPhotoBeforeTheTokenOrOverTheSizeLimitEndsWithItsMessage() {
        val activity = openCamera()
        val token = BdyPhotoTranslateTool::class.java.getDeclaredField("access_token").apply { isAccessible = true }
        // Clears the token, so the next pick runs as if the token had not arrived. It must end
        // with the failure toast and with no dialog showing.
        token.set(CameraActivity::class.java.getDeclaredField("translateTool").apply { isAccessible = true }.get(activity), null)
        pick(activity, TestSupport.textImage(File(app.cacheDir, "early.png"), "你好"))
        TestSupport.await("failure") { TestSupport.lastToast() == "翻译失败!" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // setLength makes a file of 3 * 1024 * 1024 + 1 = 3145729 bytes without writing any
        // content. The pick is refused on size alone, before any recognition.
        val large = File(app.cacheDir, "large.png").apply { RandomAccessFile(this, "rw").use { it.setLength(3L * 1024 * 1024 + 1) } }
        pick(openCamera(), large)
        TestSupport.await("size message") { TestSupport.lastToast() == "选择的图片不能大于4M" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Searches depth-first, in child order, and returns the first TextView whose text equals the
     * given text, or null if none does.
     */
    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
