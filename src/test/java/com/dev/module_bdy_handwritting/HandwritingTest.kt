/*
 * Robolectric tests for the handwriting recognition screen, with StandInServer started before each
 * test. Each test opens BdyHandwritingActivity, waits until its recognition tool holds an access
 * token, taps the photo button and answers the camera request by writing a file at the path the
 * request names. One test checks that recognised lines fill the first field and the dialog closes;
 * the other checks that an oversized file is refused with a toast.
 */
package com.dev.module_bdy_handwritting

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.baidu.ocr.ui.camera.CameraActivity
import com.dev.module_bdy_handwritting.databinding.ModuleBdyHandwritingXukunActivityHandwritingBinding
import com.dev.module_bdy_handwritting.ui.BdyHandwritingActivity
import com.dev.module_bdy_handwritting.util.BdyHandWritingTool
import com.torvato.app.TestSupport
import com.torvato.standin.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.RandomAccessFile

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HandwritingTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandInServer.start()
    }

    /** Opens the screen once it holds its token, taps the photo button and answers with a photo. */
    private fun photograph(write: (File) -> Unit): Pair<BdyHandwritingActivity, ModuleBdyHandwritingXukunActivityHandwritingBinding> {
        val activity = Robolectric.buildActivity(BdyHandwritingActivity::class.java).setup().get()
        // The tool and its access_token field are private, so reflection reads them; the test goes
        // on only once the token is non-null.
        val tool = BdyHandwritingActivity::class.java.getDeclaredField("bdyHandWritingTool").apply { isAccessible = true }.get(activity)
        val token = BdyHandWritingTool::class.java.getDeclaredField("access_token").apply { isAccessible = true }
        TestSupport.await("token") { token.get(tool) != null }
        // The content view's first child is the inflated layout root, so binding to it reaches the
        // same views the activity shows.
        val binding = ModuleBdyHandwritingXukunActivityHandwritingBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        binding.btnPhoto.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, request.intent.component?.className)
        write(File(request.intent.getStringExtra("outputFilePath")!!))
        // The result carries null data, so the screen has to read the photo from the
        // outputFilePath it put in its own request.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        return activity to binding
    }

    @Test
    fun aPhotoOfWritingFillsTheFirstFieldLineByLineAndThePromptCloses() {
        val (activity, b) = photograph { TestSupport.textImage(it, "今天天气很好", "Hello 2026") }
        TestSupport.await("recognition") { b.etWord1.text.isNotEmpty() }
        // The two drawn lines come back in drawing order, joined by a single newline.
        assertEquals("今天天气很好\nHello 2026", b.etWord1.text.toString())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        b.imageBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPhotoOverTheSizeLimitIsRefused() {
        // setLength grows the file to 3 × 1024 × 1024 + 1 = 3,145,729 bytes, one byte past 3 MiB,
        // without writing any image data.
        photograph { RandomAccessFile(it, "rw").use { f -> f.setLength(3L * 1024 * 1024 + 1) } }
        TestSupport.await("size message") { TestSupport.lastToast() == "选择的图片不能大于4M" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
