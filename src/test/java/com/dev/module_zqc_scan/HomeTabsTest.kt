/*
 * Checks every tile of the scan home tab and of the translation home tab: signed out, each tap
 * opens the VIP page; signed in as a member, each opens its own screen. Before each test camera
 * and audio permissions are granted, and every test runs on a 400 by 2000 dp screen. host adds the
 * tab fragment to a set-up VipActivity. opened taps each clickable in turn, waits for the intent
 * it starts and names that intent by its short class name plus any mode extra.
 */
package com.dev.module_zqc_scan

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.tradition.ui.activity.TakePhotoActivity
import com.dev.module_translate_frag.home.activity.CameraActivity
import com.dev.module_translate_frag.home.activity.TextTranslationActivity
import com.dev.module_translate_frag.home.activity.VoiceActivity
import com.dev.module_zqc_scan.activity.FileScanActivity
import com.dev.module_zqc_scan.fragment.ScanHomeFragment
import com.dev.module_zqc_scan.qr.QrCameraActivity
import com.dev.module_zqc_tool.fragment.TranslateHomeFragment
import com.torvato.app.TestSupport
import com.torvato.module_user.ui.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h2000dp")
class HomeTabsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun permissions() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    private fun host(tab: Fragment): VipActivity {
        val host = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its views exist before the tiles are
        // collected.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return host
    }

    /** Taps each tile of the tab in turn and names the screen each one starts (with its mode). */
    private fun opened(host: VipActivity): List<String> = TestSupport.clickables(host).indices.map { i ->
        TestSupport.click(host, i)
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each tile's start is read once and
        // does not carry over to the next index.
        TestSupport.await("tile $i") { intent = shadowOf(host).nextStartedActivity; intent != null }
        // For example, TakePhotoActivity started with mode table is named TakePhotoActivity:table,
        // and an intent without a mode gives the bare class name.
        intent!!.component!!.className.substringAfterLast('.') + (intent!!.getStringExtra("mode")?.let { ":$it" } ?: "")
    }

    @Test
    fun eachScanTileOpensItsScannerForAMemberAndTheVipPageOtherwise() {
        TestSupport.signOut()
        // Signed out, all 11 scan tiles open the VIP page.
        assertEquals(List(11) { VipActivity::class.java.simpleName }, opened(host(ScanHomeFragment())))
        TestSupport.signIn(vip = true)
        // Signed in, most tiles open TakePhotoActivity without a mode; the third adds the table
        // mode, and the second and eighth open other screens.
        val text = TakePhotoActivity::class.java.simpleName
        assertEquals(
            listOf(text, FileScanActivity::class.java.simpleName, "$text:table", text, text, text, text,
                QrCameraActivity::class.java.simpleName, text, text, text),
            opened(host(ScanHomeFragment()))
        )
    }

    @Test
    fun eachTranslationEntryOpensItsScreenForAMemberAndTheVipPageOtherwise() {
        TestSupport.signOut()
        assertEquals(List(3) { VipActivity::class.java.simpleName }, opened(host(TranslateHomeFragment())))
        TestSupport.signIn(vip = true)
        assertEquals(
            listOf(CameraActivity::class.java.simpleName, VoiceActivity::class.java.simpleName, TextTranslationActivity::class.java.simpleName),
            opened(host(TranslateHomeFragment()))
        )
    }
}
