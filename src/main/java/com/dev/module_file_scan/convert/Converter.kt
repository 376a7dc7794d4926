/*
 * Turns a picked file into another format: convert names the output file, matches the pair of
 * formats and runs one chain of readers and writers, each writer saving straight to that file.
 * Readers give text (pdfText, excelText, the Word reader, OCR in recognise) or page bitmaps
 * (pdfPages); textPages lays text onto A4 bitmaps and stack joins bitmaps into one, so picture
 * outputs and text Helvetica can't show both go through bitmaps. Only recognise suspends; all
 * other work blocks the calling thread.
 */
package com.dev.module_file_scan.convert

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.GeneralBasicParams
import com.baidu.ocr.sdk.model.GeneralResult
import com.dev.module_scan.BD_OCR_AK
import com.dev.module_scan.BD_OCR_SK
import com.dev.module_translate_frag.home.utils.WatchTextUtils
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import com.tom_roush.pdfbox.rendering.PDFRenderer
import com.tom_roush.pdfbox.text.PDFTextStripper
import kotlinx.coroutines.suspendCancellableCoroutine
import org.apache.poi.sl.usermodel.PictureData
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.apache.poi.util.Units
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.Document
import org.apache.poi.xwpf.usermodel.XWPFDocument
import java.awt.geom.Rectangle2D
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The file conversions of the home page's tools, done for real: PDFs are read, rendered and written
 * with pdfbox-android, Office files with Apache POI, text is laid out on page images with
 * StaticLayout, and text in pictures is recognised by the OCR SDK.
 */
object Converter {
    const val PDF = "pdf"
    const val WORD = "word"
    const val EXCEL = "excel"
    const val PPT = "ppt"
    const val IMAGE = "image"

    private val labels = mapOf(PDF to "PDF", WORD to "Word", EXCEL to "Excel", PPT to "PPT", IMAGE to "图片")
    private val extensions = mapOf(PDF to "pdf", WORD to "docx", EXCEL to "xlsx", PPT to "pptx", IMAGE to "png")

    fun label(format: String) = labels.getValue(format)

    /** The picker's MIME types for a source format. */
    fun mimeTypes(format: String): Array<String> = when (format) {
        PDF -> arrayOf("application/pdf")
        WORD -> arrayOf("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword")
        EXCEL -> arrayOf("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-excel")
        else -> arrayOf("image/*")
    }

    /** Converts the source file; the output lands in the app's "convert" folder. Throws on a bad source. */
    suspend fun convert(context: Context, source: File, from: String, to: String, name: String): File {
        PDFBoxResourceLoader.init(context.applicationContext)
        // getExternalFilesDir gives null when shared storage is unavailable, so the internal files
        // folder is used instead; mkdirs does nothing if the folder exists.
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "convert").apply { mkdirs() }
        // The name's last extension is swapped for the target's, with the time in milliseconds
        // between: "report.pdf" to WORD gives "report_<millis>.docx", and a name with no dot, such
        // as "scan", is kept whole.
        val out = File(dir, "${name.substringBeforeLast('.')}_${System.currentTimeMillis()}.${extensions.getValue(to)}")
        // Pairs compare by value, so from and to must be the exact constant strings; any other
        // pair throws before anything is written, though the folder may already exist.
        when (from to to) {
            PDF to WORD -> writeWord(pdfText(source).lines(), null, out)
            PDF to EXCEL -> writeExcel(pdfText(source).lines(), out)
            PDF to PPT -> writePpt(pdfPages(source), out)
            PDF to IMAGE -> writePng(stack(pdfPages(source)), out)
            IMAGE to WORD -> writeWord(recognise(context, source).lines(), source, out)
            IMAGE to PDF -> writeImagePdf(listOf(decode(source)), out)
            WORD to IMAGE -> writePng(stack(textPages(WatchTextUtils.readWord(source.path))), out)
            WORD to PDF -> writeTextPdf(WatchTextUtils.readWord(source.path), out)
            EXCEL to PDF -> writeTextPdf(excelText(source), out)
            else -> throw IllegalArgumentException("unsupported conversion $from → $to")
        }
        return out
    }

    private fun pdfText(source: File): String = PDDocument.load(source).use { PDFTextStripper().getText(it) }.trim()

    /**
     * Scale 2 gives two pixels a PDF point, so an A4 page of about 595 × 842 points renders at
     * about 1190 × 1684 pixels; all pages stay in memory until the writer is done.
     */
    private fun pdfPages(source: File): List<Bitmap> = PDDocument.load(source).use { doc ->
        val renderer = PDFRenderer(doc)
        (0 until doc.numberOfPages).map { renderer.renderImage(it, 2f) }
    }

    /** The cells as Excel shows them: formatted numbers, formulas as their values. */
    private fun excelText(source: File): String = WorkbookFactory.create(source).use { book ->
        val formatter = DataFormatter()
        val evaluator = book.creationHelper.createFormulaEvaluator()
        // Sheets in order, each row's cells joined by tabs and rows by newlines, with no marker
        // between sheets.
        book.flatMap { sheet -> sheet.map { row -> row.joinToString("\t") { formatter.formatCellValue(it, evaluator) } } }.joinToString("\n")
    }

    private fun decode(source: File): Bitmap =
        BitmapFactory.decodeFile(source.path) ?: throw IllegalArgumentException("not an image: ${source.name}")

    private fun writeWord(lines: List<String>, picture: File?, out: File) = XWPFDocument().use { doc ->
        lines.filter { it.isNotBlank() }.forEach { doc.createParagraph().createRun().setText(it) }
        if (picture != null) {
            val bitmap = decode(picture)
            val width = 400.0
            // The picture is placed 400 points wide with its aspect kept: an 800 × 600 bitmap gets
            // 400 × 300 points, which Units.toEMU turns into the EMUs POI expects.
            val height = width * bitmap.height / bitmap.width
            picture.inputStream().use {
                doc.createParagraph().createRun().addPicture(it, Document.PICTURE_TYPE_PNG, picture.name,
                    Units.toEMU(width), Units.toEMU(height))
            }
        }
        out.outputStream().use { doc.write(it) }
    }

    private fun writeExcel(lines: List<String>, out: File) = XSSFWorkbook().use { book ->
        val sheet = book.createSheet("Sheet1")
        // Blank lines are dropped before indexing, so rows run from 0 with no gaps, each line in
        // the first column.
        lines.filter { it.isNotBlank() }.forEachIndexed { i, line -> sheet.createRow(i).createCell(0).setCellValue(line) }
        out.outputStream().use { book.write(it) }
    }

    /** One slide a page, the page picture scaled to fit the slide and centred on it. */
    private fun writePpt(pages: List<Bitmap>, out: File) = XMLSlideShow().use { show ->
        val slide = show.pageSize
        for (page in pages) {
            val picture = show.addPicture(png(page), PictureData.PictureType.PNG)
            // The smaller ratio fits the whole page inside the slide: a 1190 × 1684 page on a 720
            // × 540 slide gets min(0.605, 0.321) = 0.321, about 382 × 540, placed about 169 points
            // from the left edge.
            val scale = minOf(slide.width.toDouble() / page.width, slide.height.toDouble() / page.height)
            val (w, h) = page.width * scale to page.height * scale
            show.createSlide().createPicture(picture).anchor = Rectangle2D.Double((slide.width - w) / 2, (slide.height - h) / 2, w, h)
        }
        out.outputStream().use { show.write(it) }
    }

    private fun writePng(bitmap: Bitmap, out: File) = out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

    /** One page a picture, of the given size (the picture drawn over all of it), else of the picture's own size. */
    private fun writeImagePdf(pages: List<Bitmap>, out: File, size: PDRectangle? = null) = PDDocument().use { doc ->
        for (bitmap in pages) {
            val page = PDPage(size ?: PDRectangle(bitmap.width.toFloat(), bitmap.height.toFloat()))
            doc.addPage(page)
            // Pictures with alpha are stored losslessly to keep transparency; opaque ones are
            // JPEG-encoded, which is smaller.
            val image = if (bitmap.hasAlpha()) LosslessFactory.createFromImage(doc, bitmap) else JPEGFactory.createFromImage(doc, bitmap)
            // The image is stretched over the whole media box, so a page size of another shape
            // than the picture distorts it.
            PDPageContentStream(doc, page).use { it.drawImage(image, 0f, 0f, page.mediaBox.width, page.mediaBox.height) }
        }
        doc.save(out)
    }

    /**
     * Text laid out on A4 pages as PDF text where the standard font covers it; other text (Chinese,
     * say) has no font to embed here, so its pages are written as images.
     */
    private fun writeTextPdf(text: String, out: File) {
        val font = PDType1Font.HELVETICA
        // Newlines and tabs are taken out first since they have no glyphs; if Helvetica's encoding
        // can't map any other character, encode throws and the whole text goes to image pages.
        val encodable = runCatching { font.encode(text.replace("\n", "").replace("\t", " ")) }.isSuccess
        if (!encodable) return writeImagePdf(textPages(text), out, PDRectangle.A4)
        PDDocument().use { doc ->
            val size = 12f
            val margin = 56f
            // Each source line is wrapped on its own to the A4 width less both margins, about 595
            // - 112 = 483 points; a tab becomes four spaces.
            val lines = text.lines().flatMap { wrap(it.replace("\t", "    "), PDRectangle.A4.width - 2 * margin, font, size) }
            // Lines a page come from the usable height over the leading: (842 - 112) / 16.8 ≈
            // 43.4, so 43.
            lines.chunked(((PDRectangle.A4.height - 2 * margin) / (size * 1.4f)).toInt()).forEach { chunk ->
                val page = PDPage(PDRectangle.A4)
                doc.addPage(page)
                PDPageContentStream(doc, page).use { stream ->
                    stream.beginText()
                    stream.setFont(font, size)
                    stream.setLeading(size * 1.4f)
                    stream.newLineAtOffset(margin, PDRectangle.A4.height - margin)
                    chunk.forEach { stream.showText(it); stream.newLine() }
                    stream.endText()
                }
            }
            doc.save(out)
        }
    }

    /**
     * Greedy wrap at spaces; glyph widths are in thousandths of the font size, hence / 1000 *
     * size, and an empty line stays one empty line.
     */
    private fun wrap(line: String, width: Float, font: PDType1Font, size: Float): List<String> {
        if (line.isEmpty()) return listOf("")
        val out = mutableListOf<String>()
        var current = ""
        for (word in line.split(" ")) {
            val next = if (current.isEmpty()) word else "$current $word"
            // The current.isNotEmpty test puts a first word on its line even if it alone is wider
            // than the page; such a word is never split.
            if (current.isNotEmpty() && font.getStringWidth(next) / 1000 * size > width) {
                out += current
                current = word
            } else {
                current = next
            }
        }
        return out + current
    }

    /** Text laid out on A4 page images (1240 × 1754 px, 150 dpi). */
    private fun textPages(text: String): List<Bitmap> {
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 36f }
        val margin = 100
        val width = 1240 - 2 * margin
        val height = 1754 - 2 * margin
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width).setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
        val pages = mutableListOf<Bitmap>()
        var line = 0
        do {
            val top = layout.getLineTop(line)
            var last = line
            // Takes lines while the next one's bottom stays within 1554 px of this page's first
            // top; a page always gets at least its first line, and the do-while gives even empty
            // text one page.
            while (last + 1 < layout.lineCount && layout.getLineBottom(last + 1) - top <= height) last++
            val page = Bitmap.createBitmap(1240, 1754, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(page)
            canvas.drawColor(Color.WHITE)
            canvas.save()
            // The layout draws all its lines, so the clip stops at the last line of this page;
            // without it the next page's lines would show in the bottom margin.
            canvas.clipRect(margin, margin, margin + width, margin + layout.getLineBottom(last) - top)
            canvas.translate(margin.toFloat(), (margin - top).toFloat())
            layout.draw(canvas)
            canvas.restore()
            pages += page
            line = last + 1
        } while (line < layout.lineCount)
        return pages
    }

    /** Pages one under the other, in one picture. */
    private fun stack(pages: List<Bitmap>): Bitmap {
        // Width of the widest page, height of all together: ten 1190 × 1684 pages make one 1190 ×
        // 16840 bitmap, about 80 MB at 4 bytes a pixel. maxOf throws on an empty list, so a PDF
        // with no pages fails here.
        val out = Bitmap.createBitmap(pages.maxOf { it.width }, pages.sumOf { it.height }, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawColor(Color.WHITE)
        var y = 0f
        for (page in pages) {
            canvas.drawBitmap(page, 0f, y, null)
            y += page.height
        }
        return out
    }

    private fun png(bitmap: Bitmap): ByteArray = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** The picture's text through the OCR SDK (general recognition), after its access token. */
    private suspend fun recognise(context: Context, image: File): String {
        // Decoded only to fail fast with IllegalArgumentException before any network call; the
        // bitmap is dropped.
        decode(image)
        val ocr = OCR.getInstance(context)
        // The access token must be got before recognition, so the first suspension waits for it;
        // an OCRError from either call is thrown out of convert.
        suspendCancellableCoroutine { cont ->
            ocr.initAccessTokenWithAkSk(object : OnResultListener<AccessToken> {
                override fun onResult(result: AccessToken) = cont.resume(Unit)
                override fun onError(error: OCRError) = cont.resumeWithException(error)
            }, context, BD_OCR_AK, BD_OCR_SK)
        }
        return suspendCancellableCoroutine { cont ->
            ocr.recognizeGeneralBasic(GeneralBasicParams().apply { imageFile = image }, object : OnResultListener<GeneralResult> {
                override fun onResult(result: GeneralResult) = cont.resume(result.wordList.joinToString("\n") { it.words })
                override fun onError(error: OCRError) = cont.resumeWithException(error)
            })
        }
    }
}
