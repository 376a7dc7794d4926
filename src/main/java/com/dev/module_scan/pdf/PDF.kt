/*
 * Turns one or two bitmaps into a PDF file. Each bitmap becomes a page sized to its pixel
 * dimensions in points, for example 1080×1920 pixels gives a 1080×1920 pt page. The image is
 * encoded as JPEG and drawn at the origin, so it fills the page. Both public calls go through
 * write.
 */
package com.dev.module_scan.pdf

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import java.io.File

/**
 * Writes scans as a PDF in the app's documents folder, one page per image; the path, or "" when an
 * image is missing or the file can't be written.
 */
object PDF {

    @JvmStatic
    fun convertPDF(bitmap: Bitmap?, context: Context): String = write(context, listOf(bitmap))

    @JvmStatic
    fun convertPDFAll(front: Bitmap?, back: Bitmap?, context: Context): String = write(context, listOf(front, back))

    private fun write(context: Context, images: List<Bitmap?>): String {
        // One null bitmap stops the whole file before anything is written. For example,
        // convertPDFAll with a front image but no back returns "".
        if (images.any { it == null }) return ""
        return try {
            // PDFBox on Android needs its resource loader initialised before documents are built.
            PDFBoxResourceLoader.init(context.applicationContext)
            // Falls back to a folder in internal storage when external storage is unavailable.
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: File(context.filesDir, "Documents")
            dir.mkdirs()
            val file = File(dir, "scan_${System.currentTimeMillis()}.pdf")
            // use closes the document even if saving throws, and the catch below then turns any
            // failure into "".
            PDDocument().use { doc ->
                for (bitmap in images) {
                    val page = PDPage(PDRectangle(bitmap!!.width.toFloat(), bitmap.height.toFloat()))
                    doc.addPage(page)
                    PDPageContentStream(doc, page).use {
                        it.drawImage(JPEGFactory.createFromImage(doc, bitmap), 0f, 0f)
                    }
                }
                doc.save(file)
            }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
