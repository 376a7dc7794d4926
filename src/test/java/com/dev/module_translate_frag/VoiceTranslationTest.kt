/*
 * Tests voice translation: holding the microphone records audio from a fake recorder source, the
 * recording is sent to the local server, and the result is shown, saved to history and copied.
 * Further tests check that past the free-word limit nothing is sent and that each voice language
 * is saved on its own side. setUp starts the server, routes navigation, signs out and installs the
 * audio source, and tearDown removes it. openVoice reaches the screen through a host activity and
 * waits until the fragment's translate tool holds an access token. holdAndRelease then presses,
 * waits until all the tone has been read, and lifts.
 */
package com.dev.module_translate_frag

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_bdytranslate.util.BdyVoiceTranslateTool
import com.dev.module_bdytranslate.util.TranslateUtil
import com.dev.module_translate.db
import com.dev.module_translate.utils.VoiceLanguage
import com.dev.module_translate_frag.databinding.FragmentTwoBinding
import com.dev.module_translate_frag.home.activity.VoiceActivity
import com.dev.module_translate_frag.home.fragment.TwoFragment
import com.torvato.app.TestSupport
import com.torvato.module_user.ui.VipActivity
import com.torvato.standin.server.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.sin

@RunWith(AndroidJUnit4::class)
class VoiceTranslationTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Counts the bytes handed to the recorder so far; the recorder's reading thread and the test
     * both use it, hence an atomic.
     */
    private val fed = AtomicInteger()

    /** Two seconds of a 440 Hz tone at 16 kHz, 16-bit mono, then silence until the release. */
    @Before
    fun setUp() {
        StandInServer.start()
        TestSupport.routeFrom(app)
        TestSupport.signOut()
        // Two seconds times 16000 samples times 2 bytes per sample gives 64000 bytes of tone.
        val total = 2 * 16000 * 2
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                val start = fed.get()
                // Clearing the low bit keeps n even, so only whole 16-bit samples go out; for
                // example, a 1001-byte request with 64000 bytes left yields 1000.
                val n = minOf(sizeInBytes, total - start) and 1.inv()
                // Once all the tone has been fed, each read sleeps briefly and returns no data,
                // which keeps the recorder from spinning until the release.
                if (n <= 0) {
                    Thread.sleep(5)
                    return 0
                }
                for (i in 0 until n / 2) {
                    // The sample index start / 2 + i carries the wave across reads without a phase
                    // jump, and the amplitude 8000 stays within the signed 16-bit range.
                    val v = (8000 * sin(2 * Math.PI * 440 * (start / 2 + i) / 16000.0)).toInt()
                    // Samples are written little-endian, low byte first, then the high byte.
                    audioData[offsetInBytes + 2 * i] = v.toByte()
                    audioData[offsetInBytes + 2 * i + 1] = (v shr 8).toByte()
                }
                fed.addAndGet(n)
                return n
            }
        })
    }

    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    private fun openVoice(): Pair<TwoFragment, FragmentTwoBinding> {
        val host = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        VoiceActivity.start(host)
        // VoiceActivity.start on the host only records the intent; the shadow hands it over so the
        // activity can be built with its extras.
        val activity = Robolectric.buildActivity(VoiceActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val fragment = (activity as FragmentActivity).supportFragmentManager.fragments.single() as TwoFragment
        // The tool and its token are private fields read by reflection, and the token is polled
        // because it is fetched asynchronously.
        val tool = TwoFragment::class.java.getDeclaredField("translateTool").apply { isAccessible = true }.get(fragment)
        val token = BdyVoiceTranslateTool::class.java.getDeclaredField("access_token").apply { isAccessible = true }
        TestSupport.await("token") { token.get(tool) != null }
        val binding = FragmentTwoBinding.bind(fragment.requireView())
        return fragment to binding
    }

    private fun holdAndRelease(b: FragmentTwoBinding, release: Int = MotionEvent.ACTION_UP) {
        val now = SystemClock.uptimeMillis()
        // Both events share one down time so they form a single gesture, and the release is
        // stamped two seconds later.
        b.ivVoice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertEquals(View.VISIBLE, b.lottieAnimationView.visibility)
        // The press is held until all 64000 bytes have been read, so the whole tone is in the
        // recording.
        TestSupport.await("speech") { fed.get() >= 2 * 16000 * 2 }
        // release lets a test end the gesture with ACTION_CANCEL instead of ACTION_UP; either way
        // the animation must be hidden.
        b.ivVoice.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, release, 10f, 10f, 0))
        assertEquals(View.GONE, b.lottieAnimationView.visibility)
    }

    @Test
    fun holdingTheMicrophoneRecordsTranslatesSavesAndCopies() {
        val (_, b) = openVoice()
        holdAndRelease(b)
        TestSupport.await("translation") { b.tvSrc.text.isNotEmpty() }
        // The expected text names a length of 2.0 seconds, which matches the 64000 bytes fed.
        assertEquals("录音 2.0 秒", b.tvDst.text.toString())
        assertEquals("recording 2.0 seconds", b.tvSrc.text.toString())
        TestSupport.await("history row") { runBlocking { db.queryHistoryList().first() }.any { it.src == "录音 2.0 秒" } }

        b.ibCopy.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("recording 2.0 seconds", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun pastTheFreeLimitARecordingIsNotSent() {
        // Saving the count at the limit puts the next recording over it before it is sent.
        TranslateUtil.saveWordCount(TranslateUtil.FREE_WORD_LIMIT)
        val (_, b) = openVoice()
        holdAndRelease(b, MotionEvent.ACTION_CANCEL)
        TestSupport.await("limit message") { TestSupport.lastToast() == "免费翻译字数已用完，开通会员可无限使用" }
        // The half-second pause gives a request that should not have been sent time to come back
        // before the views are checked as empty.
        Thread.sleep(500)
        TestSupport.lastToast()
        assertTrue(b.tvSrc.text.isEmpty())
        assertTrue(b.tvDst.text.isEmpty())
    }

    @Test
    fun eachVoiceLanguageIsSavedOnItsOwnSide() {
        VoiceLanguage.saveFrom("英语", "en")
        VoiceLanguage.saveTo("日语", "jp")
        // VoiceFromToEnCn returns the saved pair of names and VoiceFromToEn the pair of codes.
        assertEquals("英语" to "日语", VoiceLanguage.VoiceFromToEnCn())
        assertEquals("en" to "jp", VoiceLanguage.VoiceFromToEn())
        VoiceLanguage.saveFrom("中文", "zh")
        VoiceLanguage.saveTo("英语", "en")
    }
}
