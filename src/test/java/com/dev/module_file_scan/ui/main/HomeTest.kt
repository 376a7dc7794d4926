/*
 * Robolectric tests of the entry flow of the app: the splash guide, where each home tile leads for
 * a member and for a signed-out user, the status-bar flag of several layouts, and the tabs and
 * entries of the mine page. Every check reads the activity a tap started through opened(), which
 * pops the next queued start from the application shadow. Each start is therefore seen once, and a
 * tap that starts nothing reads as "-". Sign-in state is set through TestSupport before
 * MainActivity is built, because the tile results depend on it.
 */
package com.dev.module_file_scan.ui.main

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.ui.splash.SplashActivity
import com.dev.module_zqc_scan.fragment.ScanHomeFragment
import com.dev.module_zqc_tool.fragment.TranslateHomeFragment
import com.torvato.app.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h6000dp")
class HomeTest {
    /**
     * One application instance serves as the context for every test, and its shadow records every
     * activity start the tests inspect.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Grants camera and microphone before each test, so that tiles and entries leading to camera
     * and voice screens can be tapped without prompts in the way.
     */
    @Before
    fun permissions() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /** The screen the last tap started (with its mode), or "-" for none. */
    private fun opened(): String = shadowOf(app).nextStartedActivity?.let { intent ->
        intent.component!!.className.substringAfterLast('.') + (intent.getStringExtra("mode")?.let { ":$it" } ?: "")
    } ?: "-"

    /**
     * Taps each clickable by index, from 0 up to the total less four, and pairs every tap with the
     * start it caused. With 42 clickables, for example, it taps indices 0 to 37 and returns 38
     * results. This relies on the four tabs coming last in the clickables order.
     */
    private fun tiles(activity: Activity): List<String> {
        val count = TestSupport.clickables(activity).size - 4 // the tiles, then the four tabs
        return (0 until count).map { i -> TestSupport.click(activity, i); opened() }
    }

    @Test
    fun theGuideTakesFourTapsToTheHome() {
        // The splash guide is driven by its "下一步" button, and the screen must not move on early.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        repeat(3) { TestSupport.click(splash, "下一步") }
        // After three taps nothing has started yet, and the splash is still open.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(splash.isFinishing)
        // Only the fourth tap starts MainActivity and finishes the splash.
        TestSupport.click(splash, "下一步")
        assertEquals("MainActivity", opened())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun everyTileOpensItsScreenForAMemberAndTheGatedOnesTheVipPageOtherwise() {
        val photo = "TakePhotoActivity"
        val table = "TakePhotoActivity:table"
        val translation = listOf("CameraActivity", "TextTranslationActivity", "TextTranslationActivity", "VoiceActivity")
        // Sign-in happens before MainActivity is built, so the home reads member status when it is
        // created.
        TestSupport.signIn(vip = true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Expected destinations in tile order, 38 in all: 8, 4, 4, 9, 5, 4 and 4 entries. The
        // single "-" is a member tile that starts no activity, and "TakePhotoActivity:table" is
        // the photo screen started with the mode extra "table".
        assertEquals(
            listOf(photo, table, "FileScanActivity", "TextTranslationActivity", "-", "ConvertActivity", "ConvertActivity", photo) +
                translation +
                listOf("ImageToolActivity", "TextTranslationActivity", "TextTranslationActivity", "VoiceActivity") +
                List(9) { "ConvertActivity" } +
                listOf("FileScanActivity", photo, photo, table, photo) +
                List(4) { "ImageToolActivity" } +
                translation,
            tiles(main)
        )

        // After sign-out a fresh MainActivity must send every gated tile to VipActivity. The
        // expected list covers the same 38 tiles, and only ImageToolActivity and some
        // ConvertActivity tiles open as they did for a member.
        TestSupport.signOut()
        val vip = "VipActivity"
        assertEquals(
            List(8) { vip } + List(4) { vip } + listOf("ImageToolActivity", vip, vip, vip) +
                List(3) { "ConvertActivity" } + listOf(vip, "ConvertActivity", vip) + List(3) { "ConvertActivity" } + List(5) { vip } +
                List(4) { "ImageToolActivity" } + List(4) { vip },
            tiles(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        )
    }

    @Test
    fun theScreensThatColourTheStatusBarKeepTheirContentBelowIt() {
        // Layouts are looked up by resource name. A name missing from the package resolves to id
        // 0, and inflating id 0 throws, so every name must exist.
        val layouts = listOf("activity_history", "activity_wen_trans", "activity_camera_home", "activity_voice",
            "activity_text_translation", "activity_wen_dang", "scan_main_scan_activity", "activity_play_video")
        val inflater = android.view.LayoutInflater.from(app)
        // Keeps the names whose root view lacks fitsSystemWindows. A failure therefore lists the
        // offending layouts, and an empty list means all of them pass.
        assertEquals(emptyList<String>(), layouts.filterNot {
            inflater.inflate(app.resources.getIdentifier(it, "layout", app.packageName), null).fitsSystemWindows
        })
    }

    @Test
    fun theTabsHoldTheScanAndTranslationHomesAndMineOpensEachEntry() {
        // Each tab tap must leave exactly one fragment in the activity's manager. single() fails
        // if the previous tab's fragment was left behind.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.click(main, "扫描")
        assertTrue(main.supportFragmentManager.fragments.single() is ScanHomeFragment)
        TestSupport.click(main, "翻译")
        assertTrue(main.supportFragmentManager.fragments.single() is TranslateHomeFragment)
        TestSupport.click(main, "我的")
        // The entries are tapped in this order, and each opened() consumes one start, so the two
        // lists line up by index.
        val entries = listOf("开通会员", "翻译历史", "文档翻译", "手写识别", "隐私设置", "个人信息收集清单", "第三方SDK清单")
        assertEquals(
            listOf("VipActivity", "HistoryActivity", "WenDangActivity", "BdyHandwritingActivity", "PrivacySettingActivity",
                "PersonInfoCollectionListActivity", "ThirdManifestActivity"),
            entries.map { TestSupport.click(main, it); opened() }
        )
    }
}
