/*
 * Robolectric tests of the image tools reached from feature tiles. Each test draws a source
 * picture, opens ImageToolActivity through its tile and picks the picture from the album. It then
 * checks either the bitmap saved to the ImageTool folder or the verdict text of the edit check.
 * Colour checks use near(), a tolerance on summed channel differences.
 */
package com.dev.module_file_scan

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.base.feature3Item1
import com.dev.module_file_scan.base.feature6Item2
import com.dev.module_file_scan.base.feature6Item3
import com.dev.module_file_scan.base.feature6Item4
import com.dev.module_file_scan.ui.imagetool.ImageToolActivity
import com.torvato.app.TestSupport
import com.torvato.module_user.ui.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.math.abs

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageToolsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun page(name: String, draw: Canvas.() -> Unit): File {
        // A 400 × 300 white canvas that each test draws on before it is saved as a lossless PNG.
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); draw() }
        return File(app.cacheDir, name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /**
     * Writes a 200 × 200 grey JPEG with a fixed EXIF capture time and a save time taken from
     * saved. Without saved the two times are equal; software, when given, fills the software tag.
     */
    private fun jpeg(name: String, software: String?, saved: String = "2024:05:01 10:00:00"): File {
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        val file = File(app.cacheDir, name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        ExifInterface(file.path).apply {
            setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2024:05:01 10:00:00")
            setAttribute(ExifInterface.TAG_DATETIME, saved)
            if (software != null) setAttribute(ExifInterface.TAG_SOFTWARE, software)
            saveAttributes()
        }
        return file
    }

    /** Opens the tool from its tile and picks the photo from the album. */
    private fun open(tile: (Context, NavHostController) -> Unit, photo: File): ImageToolActivity {
        // The tile gets a VipActivity as its Context only so the test can capture the intent it
        // starts, which then launches ImageToolActivity.
        val host = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        tile(host, NavHostController(host))
        val tool = Robolectric.buildActivity(ImageToolActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        TestSupport.click(tool, "从相册选择")
        val request = shadowOf(tool).nextStartedActivityForResult
        shadowOf(tool).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        return tool
    }

    /** Processes the photo with the tool, saves the result and reads the saved file back. */
    private fun processed(tile: (Context, NavHostController) -> Unit, photo: File): Bitmap {
        val tool = open(tile, photo)
        // The save button appears once processing is done; after the toast, single() requires the
        // folder to hold exactly one file.
        TestSupport.await("result") { "保存到相册" in TestSupport.texts(tool) }
        TestSupport.click(tool, "保存到相册")
        assertEquals("已保存到相册", TestSupport.lastToast())
        val saved = File(tool.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ImageTool").listFiles()!!.single()
        return BitmapFactory.decodeFile(saved.path)
    }

    /**
     * Sums the absolute red, green and blue differences and accepts totals below 60: white against
     * (240, 240, 240) totals 45 and passes, while (235, 235, 235) totals 60 and fails.
     */
    private fun near(expected: Int, actual: Int) =
        abs(Color.red(expected) - Color.red(actual)) + abs(Color.green(expected) - Color.green(actual)) + abs(Color.blue(expected) - Color.blue(actual)) < 60

    @Test
    fun erasingHandwritingRemovesBluePenAndKeepsPrintedText() {
        val photo = page("homework.png") {
            drawRect(40f, 40f, 360f, 80f, Paint().apply { color = Color.BLACK })
            drawLine(20f, 200f, 380f, 220f, Paint().apply { color = Color.BLUE; strokeWidth = 6f })
        }
        val out = processed(::feature3Item1, photo)
        // (200, 60) lies inside the black bar spanning 40–360 by 40–80, and (200, 210) lies on the
        // blue line, whose y at x = 200 is 200 + 20 × 180 / 360 = 210.
        assertTrue(near(Color.BLACK, out.getPixel(200, 60)))
        assertTrue(near(Color.WHITE, out.getPixel(200, 210)))
    }

    @Test
    fun removingAWatermarkTurnsTheGreyOverlayToBackground() {
        val photo = page("contract.png") {
            drawLine(0f, 300f, 400f, 0f, Paint().apply { color = Color.rgb(200, 200, 200); strokeWidth = 30f })
            drawRect(40f, 40f, 160f, 80f, Paint().apply { color = Color.BLACK })
        }
        val out = processed(::feature6Item2, photo)
        // The grey band runs from (0, 300) to (400, 0), so its centre passes (200, 150); (100, 60)
        // is inside the black block.
        assertTrue(near(Color.WHITE, out.getPixel(200, 150)))
        assertTrue(near(Color.BLACK, out.getPixel(100, 60)))
    }

    @Test
    fun removingMoireSmoothsFineStripes() {
        val stripes = page("screen.png") {
            val dark = Paint().apply { color = Color.rgb(60, 60, 60) }
            // One-pixel dark rows on every even y alternate with white rows, so the red channel
            // swings between 60 and 255, a range of 195 before processing.
            for (y in 0 until 300 step 2) drawRect(0f, y.toFloat(), 400f, y + 1f, dark)
        }
        val out = processed(::feature6Item4, stripes)
        val column = (100 until 140).map { Color.red(out.getPixel(200, it)) }
        // After processing, rows 100–139 at x = 200 must differ by less than 40.
        assertTrue(column.toString(), column.max() - column.min() < 40)
    }

    @Test
    fun thePsCheckReportsAnEditorAndPassesAnUntouchedPhotoOrAnEarlierSaveTime() {
        // This photo carries a software tag and a save time later than its capture time.
        val edited = open(::feature6Item3, jpeg("edited.jpg", "Adobe Photoshop 25.0", "2024:05:02 18:30:00"))
        TestSupport.await("verdict") { TestSupport.texts(edited).any { it.startsWith("检测到编辑痕迹") } }
        assertTrue(TestSupport.texts(edited).any { it.contains("编辑软件：Adobe Photoshop 25.0") })
        val camera = open(::feature6Item3, jpeg("camera.jpg", null))
        TestSupport.await("verdict") { "未发现编辑痕迹" in TestSupport.texts(camera) }
        // A save time earlier than the capture time also counts as untouched.
        val earlier = open(::feature6Item3, jpeg("earlier.jpg", null, "2024:04:30 09:00:00"))
        TestSupport.await("verdict") { "未发现编辑痕迹" in TestSupport.texts(earlier) }

        TestSupport.click(earlier, "拍照")
        // The camera button starts an image-capture intent that expects a result.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(earlier).nextStartedActivityForResult.intent.action)
    }
}
