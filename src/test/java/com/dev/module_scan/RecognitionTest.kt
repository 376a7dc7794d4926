/*
 * End-to-end tests of text, ID-card, card and handwriting recognition. StandInServer is started
 * before each test. Each test draws a text image with TestSupport.textImage and feeds it into
 * TakePhotoActivity by answering its album request, or hands it straight to a result activity. It
 * then polls the result activity until the recognised text appears. Copy, save and PDF export are
 * checked against the clipboard, the app's AppDatabase.db tables and PDFBox. Native graphics mode
 * makes the drawn images carry real pixels.
 */
package com.dev.module_scan

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.tradition.ui.activity.TakePhotoActivity
import com.dev.module_scan.databinding.ScanMainScanActivityBinding
import com.dev.module_scan.databinding.ScanResultActivityBinding
import com.dev.module_scan.databinding.ScanResultTwoActivityBinding
import com.torvato.app.TestSupport
import com.torvato.module_user.ui.VipActivity
import com.torvato.standin.server.StandInServer
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecognitionTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Started before each test, ahead of any screen that sends recognition requests.
        StandInServer.start()
    }

    private fun image(name: String, vararg lines: String) = TestSupport.textImage(File(app.cacheDir, name), *lines)

    /**
     * VipActivity only hosts the launch. The started intent is turned into the camera activity, in
     * table mode when table is true and text mode otherwise.
     */
    private fun camera(table: Boolean = false): TakePhotoActivity {
        val host = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        if (table) TakePhotoActivity.startRecoPicTable(host) else TakePhotoActivity.startRecoPicText(host)
        return Robolectric.buildActivity(TakePhotoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun pick(camera: TakePhotoActivity, file: File) {
        // Reaches the album button by binding to the first child of the content root, since the
        // activity's own binding is not read here.
        ScanMainScanActivityBinding.bind((camera.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0)).ivXiangce.performClick()
        // The album request is answered at once with RESULT_OK and the file's Uri, as if the user
        // had picked it.
        val request = shadowOf(camera).nextStartedActivityForResult
        shadowOf(camera).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Skips any other starts until a ResultActivity intent appears. If none was queued, the
     * sequence ends and first() throws.
     */
    private fun nextResult(from: Activity): Intent =
        generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == ResultActivity::class.java.name }

    private fun recognised(intent: Intent): Pair<ResultActivity, ScanResultActivityBinding> {
        val activity = Robolectric.buildActivity(ResultActivity::class.java, intent).setup().get()
        val b = ScanResultActivityBinding.bind((activity.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0))
        // Recognition finishes asynchronously, so the binding is returned only once its result
        // text is non-empty.
        TestSupport.await("recognition") { b.tvResult.text.isNotEmpty() }
        return activity to b
    }

    /**
     * Reads the latest dialog's first content child. If that child is not a TextView, the result
     * is the text "null".
     */
    private fun tip(): String =
        (ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as? TextView)?.text.toString()

    private fun rows(sql: String): List<List<String?>> {
        // Opens the app database read-only, returns every row as column strings, and closes the
        // database after reading.
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("AppDatabase.db").path, null, SQLiteDatabase.OPEN_READONLY)
        return db.rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList() }
            .also { db.close() }
    }

    @Test
    fun aPhotoInTextModeShowsItsTextWhichCopiesSavesAndExportsAsPdf() {
        val camera = camera()
        val photo = image("page.png", "你好世界", "谢谢")
        pick(camera, photo)
        val (activity, b) = recognised(nextResult(camera))
        // Each recognised line is followed by a newline, including the last.
        assertEquals("你好世界\n谢谢\n", b.tvResult.text.toString())

        b.tvCp.performClick()
        assertEquals("已复制", tip())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("你好世界\n谢谢\n", clipboard.primaryClip!!.getItemAt(0).text.toString())

        b.ivSave.performClick()
        // Saving writes exactly one OcrRecord row.
        val saved = rows("SELECT type, imgPath FROM OcrRecord").single()
        assertEquals(TY.toString(), saved[0])
        // The stored image path names a file of the same length as the picked photo.
        assertEquals(photo.length(), File(saved[1]!!).length())

        b.ivPdf.performClick()
        TestSupport.await("pdf") { tip() == "生成PDF成功" }
        // A File with an empty child name is just the documents directory, which must hold exactly
        // one PDF.
        val pdf = File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), "").listFiles()!!.single { it.name.endsWith(".pdf") }
        // PDFBox's resource loader must be initialised before a document can be loaded.
        PDFBoxResourceLoader.init(app)
        PDDocument.load(pdf).use { assertEquals(1, it.numberOfPages) }
    }

    @Test
    fun anIdCardIsShotFrontThenBackAndItsFieldsFillTheResult() {
        val camera = camera()
        val binding = ScanMainScanActivityBinding.bind((camera.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0))
        (binding.rgPaisheType.getChildAt(1) as android.widget.RadioButton).isChecked = true
        // Picking the second shooting-type radio together with rbSfz switches the camera to
        // two-sided ID capture.
        binding.rbSfz.isChecked = true
        pick(camera, image("front.png", "姓名 张三", "性别 男  民族 汉", "出生 1990年1月1日", "住址 北京市朝阳区建国路1号", "公民身份号码 110101199001011234"))
        // The first pick does not open a result. It only prompts for the back side.
        assertEquals("请拍摄身份证反面", TestSupport.lastToast())
        pick(camera, image("back.png", "签发机关 北京市公安局", "有效期限 2010.01.01-2030.01.01"))
        val (activity, b) = recognised(nextResult(camera))
        // The fields of the two sides can arrive separately, so the test waits until labels from
        // both are present.
        TestSupport.await("both sides") { b.tvResult.text.contains("签发机关") && b.tvResult.text.contains("姓名") }
        assertEquals(
            "姓名:张三\n性别:男\n民族:汉\n出生:1990年1月1日\n住址:北京市朝阳区建国路1号\n公民身份号码:110101199001011234\n" +
                "签发机关:北京市公安局\n有效期限:2010.01.01-2030.01.01\n",
            b.tvResult.text.toString()
        )
        b.ivSave.performClick()
        // Saving an ID result stores its name and number in IdResult.
        assertEquals(listOf(listOf("张三", "110101199001011234")), rows("SELECT name, idNumber FROM IdResult"))
        b.ivPdf.performClick()
        TestSupport.await("pdf") { tip() == "生成PDF成功" }
        val pdf = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS)!!.listFiles()!!.single { it.name.endsWith(".pdf") }
        PDFBoxResourceLoader.init(app)
        // The exported PDF has one page per side of the card.
        PDDocument.load(pdf).use { assertEquals(2, it.numberOfPages) }
    }

    @Test
    fun eachCardRecogniserReadsItsFieldsByTheirPrintedLabels() {
        val host = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        // Starts ResultActivity directly with an image path and a card type, skipping the camera.
        fun read(type: Int, vararg lines: String): String {
            ResultActivity.show(host, image("card$type.png", *lines).absolutePath, "", type)
            return recognised(nextResult(host)).second.tvResult.text.toString()
        }
        // Fields are found by their printed text and output as label:value lines, the number with
        // its spaces removed.
        assertEquals("所属银行:招商银行\n卡号:6225880112345678", read(YHK, "招商银行", "6225 8801 1234 5678"))
        assertEquals("京A12345", read(CPH, "京A12345"))
        // Only the start is checked. The output order differs from the printed order, with the
        // start date and number moved ahead of the other fields.
        assertTrue(read(JSZ, "姓名 李四", "性别 女", "国籍 中国", "住址 上海市黄浦区", "出生日期 1985-05-05",
            "初次领证日期 2005-06-01", "准驾车型 C1", "有效起始日期 2015-06-01", "有效期限 10年", "证号 310101198505051234")
            .startsWith("姓名:李四\n有效起始日期:2015-06-01\n出生日期:1985-05-05\n证号:310101198505051234\n"))
    }

    @Test
    fun theSecondResultScreenRecognisesHandwritingThroughTheCloud() {
        val host = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        ResulttwoActivity.show(host, image("note.png", "早上好").absolutePath, "", 2)
        // ResulttwoActivity is the only start queued, so the first intent is its own.
        val intent = generateSequence { shadowOf(host).nextStartedActivity }.first()
        val activity = Robolectric.buildActivity(ResulttwoActivity::class.java, intent).setup().get()
        val b = ScanResultTwoActivityBinding.bind((activity.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0))
        TestSupport.await("handwriting") { b.tvResultTwo.text.isNotEmpty() }
        assertEquals("早上好", b.tvResultTwo.text.toString())
    }
}
