package com.dev.module_translate_frag

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_translate.db
import com.dev.module_translate.entity.TransResult
import com.dev.module_translate.isLike
import com.dev.module_translate.room.TransDb
import com.dev.module_translate_frag.databinding.AdapterTranlaHistoryBinding
import com.dev.module_translate_frag.home.activity.WatchHistoryActivity
import com.dev.module_translate_frag.ui.HistoryActivity
import com.torvato.app.TestSupport
import com.torvato.lib_base.widget.MyActionBar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class TranslationHistoryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestSupport.routeFrom(app)
        Thread { TransDb.instance.clearAllTables() }.apply { start(); join() }
    }

    private fun history() = runBlocking { db.queryHistoryList().first() }

    @Test
    fun theHistoryListsTheRowsOpensOneRecordAndDeletesAllAfterConfirming() {
        Thread { db.insert(TransResult(0, "你好", "hello")); db.insert(TransResult(0, "谢谢", "thank you")) }.apply { start(); join() }
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_history)
        TestSupport.await("rows") { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1000)
        val row = AdapterTranlaHistoryBinding.bind(list.getChildAt(0))
        assertEquals("你好", row.tvAdapterHistoryFrom.text.toString())
        row.clItem.performClick()

        val intent = shadowOf(app).nextStartedActivity
        val watch = Robolectric.buildActivity(WatchHistoryActivity::class.java, intent).setup().get()
        assertEquals("你好", watch.binding.tvText.text.toString())
        watch.binding.tvYi.performClick()
        assertEquals("hello", watch.binding.tvText.text.toString())

        activity.findViewById<MyActionBar>(R.id.myActionBar).getChildAt(2).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.await("empty list") { list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyView).visibility)
        assertEquals(emptyList<TransResult>(), history())
    }

    @Test
    fun theFavouriteToggleStoresTheNewValueOnceAndSaysSo() {
        Thread { db.insert(TransResult(0, "早上好", "good morning")) }.apply { start(); join() }
        val entity = history().single()
        val star = ImageView(app)
        isLike(star, entity)

        star.performClick()
        TestSupport.await("liked") { runBlocking { db.queryLikeList().first() }.size == 1 }
        assertEquals("收藏成功 ", TestSupport.lastToast())
        assertEquals(emptyList<TransResult>(), history())

        star.performClick()
        TestSupport.await("unliked") { history().size == 1 }
        assertEquals("取消收藏", TestSupport.lastToast())
    }
}
