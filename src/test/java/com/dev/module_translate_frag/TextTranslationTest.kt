/*
 * Drives the text translation screen under Robolectric against a local server started in setUp,
 * checking the translate button, the history rows it writes, copying and clearing, the language
 * dialog, the swap button and what closing the screen stops. Before each test setUp saves a
 * Chinese-to-English pair, so every test opens the activity with those labels and codes already in
 * place. open builds a fully set-up activity and returns its binding. translate types text, taps
 * translate and polls until the result view is non-empty, and most translation checks go through
 * it. Other assertions read the shared history database and the saved language pair directly.
 */
package com.dev.module_translate_frag

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_translate.db
import com.dev.module_translate.utils.TransLanguage
import com.dev.module_translate_frag.databinding.ActivityTextTranslationBinding
import com.dev.module_translate_frag.home.activity.TextTranslationActivity
import com.torvato.app.TestSupport
import com.torvato.standin.server.StandInServer
import com.torvato.lib_base.viewModel.BaseViewModel2
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class TextTranslationTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandInServer.start()
        // The first test reads this saved label back from the source view right after opening, so
        // the activity takes its labels from what is saved here.
        TransLanguage.saveFrom("中文(简体)", "zh")
        TransLanguage.saveTo("英语", "en")
    }

    private fun open(): Pair<TextTranslationActivity, ActivityTextTranslationBinding> {
        // setup() runs create, start and resume, so the binding's views exist and accept clicks
        // before the test uses them.
        val activity = Robolectric.buildActivity(TextTranslationActivity::class.java).setup().get()
        return activity to activity.binding
    }

    private fun translate(b: ActivityTextTranslationBinding, text: String): String {
        b.etTranslationOriginal.setText(text)
        b.tvTextTranslation.performClick()
        // The result arrives asynchronously, so the view is polled rather than read right after
        // the click; an empty result never ends the wait.
        TestSupport.await("translation") { b.tvTranslationTranslation.text.isNotEmpty() }
        return b.tvTranslationTranslation.text.toString()
    }

    @Test
    fun typingASentenceAndTappingTranslateShowsTheTranslationStoresItAndCopies() {
        val (_, b) = open()
        assertEquals("中文(简体)", b.tvTextTranslationFrom.text.toString())
        assertEquals("hello, world", translate(b, "你好，世界"))
        assertEquals(View.GONE, b.tvTranslationEmpty.visibility)
        // The row can be written after the text appears, so the first emission of the history flow
        // is polled until a row with this source shows up.
        TestSupport.await("history row") { runBlocking { db.queryHistoryList().first() }.any { it.src == "你好，世界" } }
        val row = runBlocking { db.queryHistoryList().first() }.first { it.src == "你好，世界" }
        assertEquals("hello, world", row.dst)

        b.ivTranslationCopy.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("hello, world", clipboard.primaryClip!!.getItemAt(0).text.toString())

        b.ivDelete.performClick()
        assertEquals("", b.etTranslationOriginal.text.toString())
        assertEquals(View.VISIBLE, b.tvTranslationEmpty.visibility)

        // A line break in the input must survive into the translation, one translated line per
        // source line.
        assertEquals("thank you friend\nwe love study", translate(b, "谢谢朋友\n我们爱学习"))
        TestSupport.await("two-line row") { runBlocking { db.queryHistoryList().first() }.any { it.src == "谢谢朋友\n我们爱学习" } }
    }

    @Test
    fun pickingALanguageInTheDialogChangesTheLabelsAndTheRequest() {
        val (_, b) = open()
        b.tvTextTranslationTo.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rv_dialog_select_language)
        // Nothing lays out the dialog's list, so measuring and laying it out at 1080 by 2000
        // creates its row views for findText to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        (findText(list, "日文")!!.parent as View).performClick()
        // The click lands on the row that holds the matching text view, and the selection may be
        // posted, so the main looper is drained before the label is read.
        ShadowLooper.idleMainLooper()
        assertEquals("日文", b.tvTextTranslationTo.text.toString())
        // CToR returns the saved (source, target) code pair, so second is the target code.
        assertEquals("jp", TransLanguage.CToR().second)
        assertEquals("こんにちは", translate(b, "你好"))

        b.tvTextTranslationTo.performClick()
        // The swap icon inside the dialog swaps the whole pair, so the source becomes jp and the
        // target zh, and both labels follow.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_dialog_qie).performClick()
        assertEquals("jp" to "zh", TransLanguage.CToR())
        assertEquals("日文", b.tvTextTranslationFrom.text.toString())
        assertEquals("中文(简体)", b.tvTextTranslationTo.text.toString())
    }

    @Test
    fun anEmptyInputWarnsAndSendsNothing() {
        val (_, b) = open()
        // Input of spaces alone counts as empty: the warning shows and the result view stays
        // empty.
        b.etTranslationOriginal.setText("   ")
        b.tvTextTranslation.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, b.tvWarning.visibility)
        assertEquals("", b.tvTranslationTranslation.text.toString())
    }

    @Test
    fun theSwapExchangesThePairButKeepsAutoDetectAsTheSource() {
        val (_, b) = open()
        b.ivTextTranslationQie.performClick()
        assertEquals("英语", b.tvTextTranslationFrom.text.toString())
        assertEquals("中文(简体)", b.tvTextTranslationTo.text.toString())
        assertEquals("en" to "zh", TransLanguage.CToR())
        assertEquals("你好", translate(b, "hello"))

        // With auto-detect as the source the swap is refused: the pair stays auto to zh and a
        // toast explains why.
        TransLanguage.saveFrom("自动检测", "auto")
        b.ivTextTranslationQie.performClick()
        assertEquals("auto" to "zh", TransLanguage.CToR())
        assertEquals("自动检测不能作为目标语言", TestSupport.lastToast())
    }

    @Test
    fun closingTheScreenStopsItsModelsCoroutinesAndTimers() {
        val controller = Robolectric.buildActivity(TextTranslationActivity::class.java).setup()
        val model = controller.get().model
        // Both timers are started so the test can check that destroying the screen disposes each
        // of them.
        model.startTime()
        model.startCountDownTime(60)
        controller.pause().stop().destroy()
        // isActive is the coroutine-scope check, so the model's scope must be cancelled by the
        // time destroy returns.
        assertFalse(model.isActive)
        for (timer in listOf("timeDisposable", "downTimeDisposable")) {
            // The two disposables are private fields of BaseViewModel2 read by reflection, so
            // renaming either field makes getDeclaredField throw.
            assertTrue((BaseViewModel2::class.java.getDeclaredField(timer).apply { isAccessible = true }.get(model) as Disposable).isDisposed)
        }
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given string exactly, or null if none does.
     */
    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
