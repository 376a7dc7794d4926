/*
 * End-to-end tests of the file conversion screens. Each test builds a source file (PDF, Word,
 * Excel or picture) under the external "sources" folder and starts a feature tile's screen from a
 * VipActivity host. It then answers the file picker with that file and takes the output path from
 * the newest conversion history row. Outputs are checked by parsing them with PDFBox and POI, or
 * by reading text back with Tesseract.read. setUp signs in as VIP and empties the history
 * database, so row counts start at zero.
 */
package com.dev.module_file_scan

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.base.feature1Item6
import com.dev.module_file_scan.base.feature1Item7
import com.dev.module_file_scan.base.feature4Item1
import com.dev.module_file_scan.base.feature4Item2
import com.dev.module_file_scan.base.feature4Item3
import com.dev.module_file_scan.base.feature4Item5
import com.dev.module_file_scan.base.feature4Item7
import com.dev.module_file_scan.base.feature4Item8
import com.dev.module_file_scan.base.feature4Item9
import com.dev.module_file_scan.db.ConvertHistoryDatabase
import com.dev.module_file_scan.ui.convert.ConvertActivity
import com.torvato.app.TestSupport
import com.torvato.module_user.ui.VipActivity
import com.torvato.standin.Tesseract
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.text.PDFTextStripper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConversionTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The DAO is created lazily, on its first use in rows(), which comes after setUp has run.
     */
    private val dao by lazy { ConvertHistoryDatabase.getInstance(app).convertHistoryDao() }

    @Before
    fun setUp() {
        // PDFBox on Android needs its resources loaded before any document is built or parsed.
        PDFBoxResourceLoader.init(app)
        TestSupport.signIn(vip = true)
        // Room refuses clearAllTables on the main thread, so it runs on a worker thread, and
        // join() holds the test until it has finished.
        Thread { ConvertHistoryDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
    }

    /**
     * Every source goes into one directory, so a later file of the same name overwrites an earlier
     * one.
     */
    private fun file(name: String) = File(app.getExternalFilesDir("sources"), name).apply { parentFile!!.mkdirs() }

    /**
     * The name stays "two-pages.pdf" whatever the page count; each page gets its text on one line
     * in 24pt Helvetica, 72 points from the left and 700 up.
     */
    private fun pdf(vararg pages: String) = file("two-pages.pdf").apply {
        PDDocument().use { doc ->
            for (text in pages) {
                val page = PDPage().also { doc.addPage(it) }
                PDPageContentStream(doc, page).use {
                    it.beginText(); it.setFont(PDType1Font.HELVETICA, 24f); it.newLineAtOffset(72f, 700f); it.showText(text); it.endText()
                }
            }
            doc.save(this)
        }
    }

    private fun docx(text: String) = file("letter.docx").apply {
        XWPFDocument().use { doc -> doc.createParagraph().createRun().setText(text); outputStream().use { doc.write(it) } }
    }

    /** Rows of text, numbers and formulas ("=B2+B3"). */
    private fun xlsx(vararg rows: List<Any>) = file("sheet.xlsx").apply {
        XSSFWorkbook().use { book ->
            val sheet = book.createSheet()
            rows.forEachIndexed { r, cells ->
                sheet.createRow(r).apply {
                    cells.forEachIndexed { c, v ->
                        when {
                            v is Number -> createCell(c).setCellValue(v.toDouble())
                            // POI takes a formula without its leading "=", so "=B2+B3" is stored
                            // as B2+B3.
                            v.toString().startsWith("=") -> createCell(c).cellFormula = v.toString().drop(1)
                            else -> createCell(c).setCellValue(v.toString())
                        }
                    }
                }
            }
            outputStream().use { book.write(it) }
        }
    }

    /** Opens the tile's conversion screen, picks the source and waits for its history row; the output. */
    private fun convert(tile: (Context, NavHostController) -> Unit, source: File): File {
        // The host activity only serves as the Context the tile starts from; the intent it starts
        // is replayed on a fresh ConvertActivity with the tile's extras.
        val host = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        tile(host, NavHostController(host))
        val screen = Robolectric.buildActivity(ConvertActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The rows taken before picking let a newly added row be told apart from older ones.
        val before = rows(screen)
        // Clicks the first text starting with 选择, the pick button whose full label varies by tile,
        // as in 选择PDF文件.
        TestSupport.click(screen, TestSupport.texts(screen).first { it.startsWith("选择") })
        val request = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        // The wait ends when a history row has been added or 转换完成 appears; the last row's destPath
        // is then taken as the output.
        TestSupport.await("conversion") { rows(screen).size > before.size || "转换完成" in TestSupport.texts(screen) }
        val out = File(rows(screen).last().destPath)
        TestSupport.await("listed") { out.name in TestSupport.texts(screen) }
        return out
    }

    private fun rows(screen: ConvertActivity) = runBlocking {
        val i = screen.intent
        // The history is keyed by the intent's "from" and "to" extras; first() takes the Flow's
        // current list instead of waiting for changes.
        dao.getHistory(i.getStringExtra("from")!!, i.getStringExtra("to")!!).first()
    }

    private fun pdfText(file: File) = PDDocument.load(file).use { PDFTextStripper().getText(it) }

    @Test
    fun aPdfBecomesWordExcelAndPptCarryingItsTextOrWholePages() {
        val source = pdf("Hello page one", "Second page text")
        val word = convert(::feature4Item1, source)
        // PDF to Word keeps one paragraph per page, in page order.
        assertEquals(listOf("Hello page one", "Second page text"), XWPFDocument(word.inputStream()).paragraphs.map { it.text })
        val excel = convert(::feature4Item2, source)
        // Row 1, column 0 of the first sheet holds the second page's text, so each page becomes
        // one row.
        XSSFWorkbook(excel).use { assertEquals("Second page text", it.getSheetAt(0).getRow(1).getCell(0).stringCellValue) }
        val ppt = convert(::feature4Item3, source)
        XMLSlideShow(ppt.inputStream()).use { show ->
            assertEquals(2, show.slides.size)
            assertEquals(2, show.pictureData.size)
            val slide = java.awt.geom.Rectangle2D.Double(0.0, 0.0, show.pageSize.width.toDouble(), show.pageSize.height.toDouble())
            // Each PDF page becomes one slide holding a single picture whose anchor lies inside
            // the slide bounds.
            for (page in show.slides) assertTrue(slide.contains(page.shapes.single().anchor))
        }
    }

    @Test
    fun aPdfBecomesOneImageOfItsPages() {
        val image = convert(::feature1Item6, pdf("Hello page one", "Second page text"))
        val bitmap = BitmapFactory.decodeFile(image.path)
        // PDPage() defaults to US Letter, which is 792 points high; two pages stacked at twice
        // their point size give 2 × 792 × 2 = 3168 pixels.
        assertEquals(2 * 792 * 2, bitmap.height)
        val text = Tesseract.read(image, "eng")
        assertTrue(text, "Hello page one" in text && "Second page text" in text)
    }

    @Test
    fun aPictureBecomesWordWithItsTextAndPictureAndAPdfPage() {
        val picture = TestSupport.textImage(file("note.png"), "你好世界")
        val word = XWPFDocument(convert(::feature4Item5, picture).inputStream())
        assertEquals("你好世界", word.paragraphs.first().text)
        assertEquals(1, word.allPictures.size)
        // The picture-to-PDF output must have exactly one page, with a media box matching the
        // picture's pixel width and height.
        val size = BitmapFactory.decodeFile(picture.path).let { it.width.toFloat() to it.height.toFloat() }
        PDDocument.load(convert(::feature1Item7, picture)).use { pdf ->
            assertEquals(listOf(size), pdf.pages.map { it.mediaBox.width to it.mediaBox.height })
        }
    }

    @Test
    fun wordAndExcelBecomePdfAndImagesCarryingTheirText() {
        val letter = docx("Hello from the Word file")
        assertTrue(pdfText(convert(::feature4Item9, letter)).contains("Hello from the Word file"))
        // B2 and B3 hold 4 and 11, so the formula row must print 4 + 11 = 15.
        val sheet = xlsx(listOf("Name", "Count"), listOf("Alice", 4), listOf("Bob", 11), listOf("Total", "=B2+B3"))
        // Each extracted text line is split on whitespace into cells; table[0] is the header row.
        val table = pdfText(convert(::feature4Item8, sheet)).lines().map { it.split(Regex("\\s+")) }
        assertEquals(listOf("Alice", "4"), table[1])
        assertEquals(listOf("Total", "15"), table[3])
        val picture = convert(::feature4Item7, letter)
        assertTrue(Tesseract.read(picture, "eng").contains("Hello from the Word file"))
        // A Word file in Chinese alone still yields a single A4 page.
        PDDocument.load(convert(::feature4Item9, docx("你好世界"))).use { pdf ->
            assertEquals(listOf(PDRectangle.A4.width to PDRectangle.A4.height), pdf.pages.map { it.mediaBox.width to it.mediaBox.height })
        }
    }

    @Test
    fun anUnreadableSourceGivesAnErrorAndNoRow() {
        val host = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        feature4Item1(host, NavHostController(host))
        val screen = Robolectric.buildActivity(ConvertActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        TestSupport.click(screen, "选择PDF文件")
        val request = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file("broken.pdf").apply { writeText("not a pdf") })))
        TestSupport.await("error") { TestSupport.lastToast()?.startsWith("转换失败") == true }
        // A failed conversion writes no history row.
        assertEquals(0, rows(screen).size)
    }
}
