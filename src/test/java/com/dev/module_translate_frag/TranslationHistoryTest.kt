/*
 * Tests translation history: the standalone history screen, the history page inside the
 * translation screen's pager, opening one record, deleting all records after a confirmation, and
 * the favourite toggle. setUp routes navigation from the app and empties every table of the
 * database on a thread it joins, so each test begins with no rows. Tests seed rows the same way.
 * They then poll adapters, the history flow and the last toast until the asynchronous work has
 * landed.
 */
package com.dev.module_translate_frag

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_translate.db
import com.dev.module_translate.entity.TransResult
import com.dev.module_translate.isLike
import com.dev.module_translate.room.TransDb
import com.dev.module_translate_frag.databinding.AdapterTranlaHistoryBinding
import com.dev.module_translate_frag.home.activity.TextTranslationActivity
import com.dev.module_translate_frag.home.activity.WatchHistoryActivity
import com.dev.module_translate_frag.ui.HistoryActivity
import com.torvato.app.TestSupport
import com.torvato.lib_base.widget.MyActionBar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class TranslationHistoryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestSupport.routeFrom(app)
        // Room rejects clearAllTables on the main thread, so it runs on its own thread, and join
        // keeps setUp blocked until the tables are empty.
        Thread { TransDb.instance.clearAllTables() }.apply { start(); join() }
    }

    private fun history() = runBlocking { db.queryHistoryList().first() }

    @Test
    fun theHistoryListsTheRowsScrollsToTheLastOpensOneRecordAndDeletesAllAfterConfirming() {
        Thread {
            // Two named rows plus 28 numbered ones (3 to 30) make 30 in all, so the row for 记录30
            // starts off screen and has to be scrolled to.
            db.insert(TransResult(0, "你好", "hello")); db.insert(TransResult(0, "谢谢", "thank you"))
            for (i in 3..30) db.insert(TransResult(0, "记录$i", "record $i"))
        }.apply { start(); join() }
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_history)
        TestSupport.await("rows") { list.adapter!!.itemCount == 30 }
        assertTrue(scrollsIntoView(activity, "记录30"))
        val pane = Robolectric.buildActivity(TextTranslationActivity::class.java).setup().get()
        // Page 1 of the pager holds the embedded history list, which is then found by the same
        // rv_history id as the standalone screen's list.
        pane.binding.vpTranslation.currentItem = 1
        TestSupport.await("history pane") { pane.findViewById<RecyclerView>(R.id.rv_history)?.adapter?.itemCount == 30 }
        assertTrue(scrollsIntoView(pane, "记录30"))

        // Child 0 is the first row laid out, and it must show the first record inserted.
        val row = AdapterTranlaHistoryBinding.bind(list.getChildAt(0))
        assertEquals("你好", row.tvAdapterHistoryFrom.text.toString())
        row.clItem.performClick()

        // Tapping a row starts WatchHistoryActivity; the intent comes from the app's shadow and is
        // used to build that activity with its extras.
        val intent = shadowOf(app).nextStartedActivity
        val watch = Robolectric.buildActivity(WatchHistoryActivity::class.java, intent).setup().get()
        assertEquals("你好", watch.binding.tvText.text.toString())
        // tvYi switches the shown text from the source to its translation.
        watch.binding.tvYi.performClick()
        assertEquals("hello", watch.binding.tvText.text.toString())

        // Child 2 of the action bar is the control that asks to delete everything; nothing is
        // deleted until the dialog's positive button is pressed.
        activity.findViewById<MyActionBar>(R.id.myActionBar).getChildAt(2).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.await("empty list") { list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyView).visibility)
        assertEquals(emptyList<TransResult>(), history())
    }

    /** Scrolls the screen's scroll containers to the row that shows [text]; true when all of it is then on screen. */
    private fun scrollsIntoView(activity: Activity, text: String): Boolean {
        ShadowLooper.idleMainLooper()
        val row = findText(activity.window.decorView, text) ?: return false
        // Passing immediate as true asks each scrolling parent to bring the row in without
        // animating, and the idle afterwards lets any posted scroll finish.
        row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
        ShadowLooper.idleMainLooper()
        val visible = Rect()
        // A row that is only partly visible gives a shorter visible height, so it counts as not in
        // view.
        return row.getGlobalVisibleRect(visible) && visible.height() == row.height
    }

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun theFavouriteToggleStoresTheNewValueOnceAndSaysSo() {
        Thread { db.insert(TransResult(0, "早上好", "good morning")) }.apply { start(); join() }
        val entity = history().single()
        val star = ImageView(app)
        // isLike binds the toggle's click handling for this record to the star view.
        isLike(star, entity)

        star.performClick()
        TestSupport.await("liked") { runBlocking { db.queryLikeList().first() }.size == 1 }
        // The toast text ends with a space and is matched exactly; once liked, the record is gone
        // from the history flow and is in the like list instead.
        assertEquals("收藏成功 ", TestSupport.lastToast())
        assertEquals(emptyList<TransResult>(), history())

        star.performClick()
        // Unliking puts the record back into the history flow.
        TestSupport.await("unliked") { history().size == 1 }
        assertEquals("取消收藏", TestSupport.lastToast())
    }
}
