/*
 * Decodes QR codes from CameraX analysis frames with ZXing and reports the text through
 * onQrCodeScanned. Each frame first passes the scanning gate. Its luminance plane is then cropped
 * to the central half, binarized and decoded. A success buzzes the phone and plays a sound before
 * the callback runs. The scanning flag is shared state: once a decode succeeds, a format or
 * checksum failure occurs, or any other throwable is caught, every later frame is closed unread.
 * The analyzer registers itself as a lifecycle observer when it is built and releases its sound
 * pool on destroy.
 */
package com.dev.module_zqc_scan.qr

import android.content.Context
import android.graphics.ImageFormat
import android.media.SoundPool
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dev.module_zqc_scan.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

class QrCodeAnalyzer(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val onQrCodeScanned: (String) -> Unit,
    private val onQrCodeError: (String) -> Unit
) : ImageAnalysis.Analyzer, DefaultLifecycleObserver {

    /**
     * Gate read at the start of analyze; the code here only ever turns it from true to false.
     */
    private var scanning = true
    private val soundPool: SoundPool =
        SoundPool.Builder().setMaxStreams(1).build() // Initialize SoundPool
    /**
     * SoundPool.load is asynchronous, so a play call that comes before loading finishes makes no
     * sound.
     */
    private var soundId: Int = 0 // Store sound ID

    /**
     * Registering here ties the sound pool's release to the owner's destruction.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
        // Load the scan sound
        soundId = soundPool.load(context, R.raw.qr_code_scanned, 1)
    }

    /**
     * Each format listed has the Y plane first, which the luminance source reads; frames in other
     * formats skip decoding but are still closed.
     */
    private val supportedImageFormats = listOf(ImageFormat.YUV_420_888, ImageFormat.YUV_422_888, ImageFormat.YUV_444_888)

    //QRcode reader
    private val reader = MultiFormatReader().apply {
        setHints(
            mapOf(
                DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
                DecodeHintType.CHARACTER_SET to "UTF-8"
            )
        )
    }

    override fun analyze(image: ImageProxy) {
        if (!scanning) {
            image.close()
            return
        }
        if (image.format in supportedImageFormats) {
            // The whole Y buffer is copied, row padding included, because the source indexes
            // pixels by rowStride.
            val bytes = image.planes.first().buffer.run {
                ByteArray(capacity()).also { array -> get(array) }
            }

            // Decode only the centered half of the frame. Rows lie rowStride bytes apart, which may
            // be more than the width.
            val source = PlanarYUVLuminanceSource(
                bytes,
                image.planes.first().rowStride,
                image.height,
                (image.width - (image.width * 0.5).toInt()) / 2,
                (image.height - (image.height * 0.5).toInt()) / 2,
                (image.width * 0.5).toInt(),
                (image.height * 0.5).toInt(),
                false
            )

            // For a 640x480 frame the crop is 320x240 starting at (160, 120), and HybridBinarizer
            // then thresholds it in local blocks.
            val binaryBitmap = BinaryBitmap(HybridBinarizer(source))

            try {
                // decodeWithState keeps the hints set above; decode would reset them.
                val result = reader.decodeWithState(binaryBitmap)
                vibratePhone()
                playScannedSound()
                // Cleared before the callback so that frames arriving while the result screen
                // opens are dropped.
                scanning = false // Stop scanning after a successful decode
                onQrCodeScanned(result.text)
            } catch (e: Throwable) {
                // Because Throwable is caught, every decode failure lands in one of these
                // branches.
                when (e) {
                    is NotFoundException -> {
                        // No QR code found, continue scanning. Do not trigger an error
                    }
                    is FormatException, is ChecksumException -> {
                        // No callback fires here, so the caller receives neither a result nor an
                        // error.
                        Log.e("QrCodeAnalyzer", "QR code found but could not be decoded.")
                        scanning = false //stop scanning if a qr code was found but couldn't be decoded.
                    }
                    else -> {
                        // A throwable with no message stops scanning without reaching
                        // onQrCodeError.
                        e.message?.let { onQrCodeError(it) }
                        scanning = false // Stop scanning after a error occurred
                    }
                }
            }
        }
        // Each frame must be closed before CameraX delivers the next; the early return above
        // closes its own frame.
        image.close()
    }

    private fun playScannedSound() {
        soundPool.play(soundId, 1f, 1f, 0, 0, 1f)
    }


    private fun vibratePhone() {
        // API 31 and up use VibratorManager, and older releases use the deprecated vibrator
        // service.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        // Both branches vibrate for 10 ms; VibrationEffect needs API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(10)
        }
    }

    /**
     * The sound pool is freed together with the owner, and the analyzer then stops observing that
     * lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        soundPool.release()
        owner.lifecycle.removeObserver(this)
    }
}
