package com.dev.module_file_scan.imagetool

import android.graphics.Bitmap
import android.graphics.Color
import androidx.exifinterface.media.ExifInterface
import java.io.File
import kotlin.math.max
import kotlin.math.min

/**
 * The image tools, done plainly on the pixels (or, for the check, on the file's EXIF data).
 */
object ImageTools {
    const val ERASE_HANDWRITING = "erase_handwriting"
    const val REMOVE_WATERMARK = "remove_watermark"
    const val PS_CHECK = "ps_check"
    const val REMOVE_MOIRE = "remove_moire"

    /** Editors whose name in the EXIF Software tag shows that the picture was edited. */
    private val editors = listOf("photoshop", "gimp", "lightroom", "snapseed", "picsart", "meitu", "美图", "pixelmator",
        "affinity", "paint.net", "canva", "fotor", "vsco", "醒图", "faceu")

    fun title(kind: String) = when (kind) {
        ERASE_HANDWRITING -> "擦除手写"
        REMOVE_WATERMARK -> "去除水印"
        PS_CHECK -> "PS检测"
        else -> "除屏幕纹"
    }

    fun process(kind: String, photo: Bitmap): Bitmap = when (kind) {
        ERASE_HANDWRITING -> eraseHandwriting(photo)
        REMOVE_WATERMARK -> removeWatermark(photo)
        else -> removeMoire(photo)
    }

    /** The page colour: the average of the brightest quarter of the pixels. */
    private fun paper(pixels: IntArray): Int {
        val bright = pixels.sortedByDescending { luminance(it) }.take(max(1, pixels.size / 4))
        return Color.rgb(bright.sumOf { Color.red(it) } / bright.size, bright.sumOf { Color.green(it) } / bright.size,
            bright.sumOf { Color.blue(it) } / bright.size)
    }

    private fun luminance(c: Int) = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000

    private fun saturation(c: Int): Float {
        val hi = max(Color.red(c), max(Color.green(c), Color.blue(c)))
        val lo = min(Color.red(c), min(Color.green(c), Color.blue(c)))
        return if (hi == 0) 0f else (hi - lo) / hi.toFloat()
    }

    private fun map(photo: Bitmap, change: (Int, Int) -> Int): Bitmap {
        val w = photo.width
        val h = photo.height
        val pixels = IntArray(w * h).also { photo.getPixels(it, 0, w, 0, 0, w, h) }
        val background = paper(pixels)
        for (i in pixels.indices) pixels[i] = change(pixels[i], background)
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    /**
     * Pen strokes (strongly coloured ink) and pencil-grey strokes become paper; printed text, which is
     * near black and colourless, stays.
     */
    fun eraseHandwriting(photo: Bitmap): Bitmap = map(photo) { c, paper ->
        val lum = luminance(c)
        val coloured = saturation(c) > 0.35f && lum < 235
        val pencil = saturation(c) <= 0.35f && lum in 60..(luminance(paper) - 40)
        if (coloured || pencil) paper else c
    }

    /** Light grey, colourless overlay pixels (a watermark) become the background. */
    fun removeWatermark(photo: Bitmap): Bitmap = map(photo) { c, paper ->
        val lum = luminance(c)
        if (saturation(c) < 0.15f && lum in 140..(luminance(paper) - 8)) paper else c
    }

    /**
     * A Gaussian smoothing (the separable 1-4-6-4-1 kernel, two pixels each way), which evens out the
     * fine stripes of a screen photo while larger shapes and their edges stay in place.
     */
    fun removeMoire(photo: Bitmap): Bitmap {
        val w = photo.width
        val h = photo.height
        var pixels = IntArray(w * h).also { photo.getPixels(it, 0, w, 0, 0, w, h) }
        val kernel = intArrayOf(1, 4, 6, 4, 1)
        for (vertical in listOf(false, true)) {
            val out = IntArray(w * h)
            for (y in 0 until h) for (x in 0 until w) {
                var r = 0
                var g = 0
                var b = 0
                for (k in -2..2) {
                    val c = if (vertical) pixels[(y + k).coerceIn(0, h - 1) * w + x] else pixels[y * w + (x + k).coerceIn(0, w - 1)]
                    r += kernel[k + 2] * Color.red(c); g += kernel[k + 2] * Color.green(c); b += kernel[k + 2] * Color.blue(c)
                }
                out[y * w + x] = Color.rgb(r / 16, g / 16, b / 16)
            }
            pixels = out
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    /** The verdict of the PS check: whether an editor touched the picture, with what the EXIF data shows. */
    fun psCheck(file: File): String {
        val exif = ExifInterface(file.path)
        val software = exif.getAttribute(ExifInterface.TAG_SOFTWARE)
        val taken = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)
        val saved = exif.getAttribute(ExifInterface.TAG_DATETIME)
        val traces = mutableListOf<String>()
        if (software != null && editors.any { software.lowercase().contains(it) }) traces += "编辑软件：$software"
        if (taken != null && saved != null && saved > taken) traces += "保存时间（$saved）晚于拍摄时间（$taken）"
        return if (traces.isEmpty()) {
            "未发现编辑痕迹" + (software?.let { "（软件：$it）" } ?: "")
        } else {
            "检测到编辑痕迹：" + traces.joinToString("；")
        }
    }
}
