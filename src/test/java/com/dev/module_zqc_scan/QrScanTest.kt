/*
 * Tests QR decoding: QrCodeAnalyzer is fed synthetic camera frames built by frame, once directly
 * and once through the analyzer that QrCameraActivity registers, and the result screen is then
 * checked for showing and copying the text. frame draws a ZXing-encoded code into the middle of a
 * white luminance plane and wraps it in a minimal ImageProxy. The camera test adds a back camera
 * and pauses frame callbacks. It then finds the analyzer among the activity's lifecycle observers
 * by reflection, feeds it one frame and opens the result screen that decoding starts. After every
 * test frame callbacks are resumed.
 */
package com.dev.module_zqc_scan

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.media.Image
import android.util.Size
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_zqc_scan.qr.QrCameraActivity
import com.dev.module_zqc_scan.qr.QrCodeAnalyzer
import com.dev.module_zqc_scan.qr.QrResultActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.torvato.app.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.StreamConfigurationMapBuilder
import android.os.Looper
import java.nio.ByteBuffer
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class QrScanTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun framesRunAgain() = ShadowChoreographer.setPaused(false)

    /** A camera frame (Y plane only matters) with the QR code of the text in its middle; rows lie stride bytes apart. */
    private fun frame(text: String, size: Int = 800, stride: Int = size): ImageProxy {
        // The code is half the frame's side, for example 400 pixels in an 800 frame, and the
        // offset size / 4 centres it on both axes.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size / 2, size / 2, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
        // Every byte starts at 255 (white), and the buffer is stride times size, so the padding at
        // the end of each row is white too.
        val y = ByteArray(stride * size) { 255.toByte() }
        for (r in 0 until matrix.height) for (c in 0 until matrix.width) {
            // The matrix is indexed as [x, y]; with size 640 and stride 704, the module at row 0,
            // column 0 lands at byte 160 * 704 + 160.
            if (matrix[c, r]) y[(r + size / 4) * stride + c + size / 4] = 0
        }
        // A pixel stride of 1 means luminance bytes sit side by side; only this one plane is
        // returned.
        val plane = object : ImageProxy.PlaneProxy {
            override fun getRowStride() = stride
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(y)
        }
        return object : ImageProxy {
            override fun close() {}
            override fun getCropRect() = Rect(0, 0, size, size)
            override fun setCropRect(rect: Rect?) {}
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getHeight() = size
            override fun getWidth() = size
            override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(plane)
            /**
             * Any analyzer path that reads image info would throw here and fail the test.
             */
            override fun getImageInfo(): ImageInfo = throw UnsupportedOperationException()
            override fun getImage(): Image? = null
        }
    }

    @Test
    fun aFrameWithPaddedRowsIsDecoded() {
        var seen: String? = null
        QrCodeAnalyzer(app, Robolectric.buildActivity(QrResultActivity::class.java).setup().get(), { seen = it }, {})
            .analyze(frame("行距 640", size = 640, stride = 704))
        assertEquals("行距 640", seen)
    }

    /** A back camera for CameraX to find (Robolectric has none); frames are fed by the test. */
    private fun addBackCamera() {
        // The camera reports the back lens, the limited hardware level, backward-compatible
        // capability and 640 by 480 output sizes for three formats.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.YUV_420_888, Size(640, 480)).addOutputSize(0x21, Size(640, 480))
                .addOutputSize(0x22, Size(640, 480)).build())
        }
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    @Test
    fun aQrCodeInViewIsDecodedAndItsTextShownAndCopied() {
        var seen: String? = null
        QrCodeAnalyzer(app, Robolectric.buildActivity(QrResultActivity::class.java).setup().get(), { seen = it }, {})
            .analyze(frame("https://example.com/你好"))
        assertEquals("https://example.com/你好", seen)

        addBackCamera()
        // Frame callbacks are paused while the camera activity is alive and resumed once it is
        // destroyed.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(QrCameraActivity::class.java).setup()
        val camera = controller.get()
        // The activity's lifecycle keeps its observers in observerMap, and mHashMap inside it has
        // them as keys, so the analyzer is found among those keys once the camera binds it.
        val observers = camera.lifecycle.javaClass.getDeclaredField("observerMap").apply { isAccessible = true }.get(camera.lifecycle)
        var analyzer: QrCodeAnalyzer? = null
        TestSupport.await("camera") {
            val map = observers.javaClass.getDeclaredField("mHashMap").apply { isAccessible = true }.get(observers) as Map<*, *>
            analyzer = map.keys.filterIsInstance<QrCodeAnalyzer>().firstOrNull()
            analyzer != null
        }
        analyzer!!.analyze(frame("扫码结果 123"))
        // A single decoded frame finishes the camera screen and starts the result screen, whose
        // intent is built into an activity below.
        assertTrue(camera.isFinishing)
        val result = shadowOf(camera).nextStartedActivity
        assertEquals(QrResultActivity::class.java.name, result.component?.className)
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)

        val shown = Robolectric.buildActivity(QrResultActivity::class.java, result).setup().get()
        // Running the main looper 100 ms ahead lets delayed posts fill the result screen before
        // its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue("扫码结果 123" in TestSupport.texts(shown))
        TestSupport.click(shown, "复制")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("扫码结果 123", clipboard.primaryClip!!.getItemAt(0).text.toString())
        TestSupport.click(shown, "返回")
        assertTrue(shown.isFinishing)
    }
}
