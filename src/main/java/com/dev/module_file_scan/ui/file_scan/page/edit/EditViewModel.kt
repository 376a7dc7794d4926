/*
 * Holds the scanned pages as immutable EditPage values in a snapshot list that the camera, edit
 * and sort screens share through the activity. Every edit replaces one element with a copy or
 * changes the list's order, so observers recompose and the remember blocks keyed on a page render
 * again. EditPage.render turns a page into its displayed bitmap: downsample, rotate, then apply
 * the colour matrix of the shown filter. save renders every page on the IO dispatcher, either into
 * numbered JPEGs or into one PDF through PdfBox, and inserts a record with the file uri into the
 * Room database.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.dev.module_file_scan.room.ScanDatabase
import com.dev.module_file_scan.room.entity.ScanRecord
import com.dev.module_file_scan.ui.file_scan.state.FilterItem
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import java.io.File

/**
 * One scanned page: its photo, how far it is turned, the filter it keeps, and the filter shown while
 * one is being chosen.
 */
data class EditPage(
    val path: String,
    val rotation: Int = 0,
    val filter: FilterItem = FilterItem.ORIGINAL,
    val preview: FilterItem? = null,
) {
    /**
     * While a filter is being previewed it wins; with no preview the kept filter shows.
     */
    val shownFilter: FilterItem get() = preview ?: filter

    /** The page as it looks: the photo (at most 1600 px), turned, with its filter. */
    fun render(): Bitmap {
        // A bounds-only decode reads the photo's size without loading its pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // The sample doubles until the longer side divided by it is at most 1600. Example:
        // 4000×3000 gives 4000, then 2000, then 1000, so the sample is 4 and the bitmap is about
        // 1000×750.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1600) sample *= 2
        val photo = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
        // A 90 or 270 degree turn swaps width and height; filter = true smooths the rotated
        // pixels.
        val turned = Bitmap.createBitmap(photo, 0, 0, photo.width, photo.height, Matrix().apply { postRotate(rotation.toFloat()) }, true)
        // ORIGINAL has no matrix, so the turned bitmap is returned unchanged.
        val matrix = shownFilter.matrix ?: return turned
        val out = Bitmap.createBitmap(turned.width, turned.height, Bitmap.Config.ARGB_8888)
        // Draws the turned photo through the colour matrix into a new ARGB_8888 bitmap of the same
        // size.
        Canvas(out).drawBitmap(turned, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
        return out
    }
}

/**
 * The pages of the document being scanned, shared by the camera, edit and sort screens of the
 * activity, and their saving.
 */
class EditViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The screens observe this list directly; pages are replaced, never changed in place.
     */
    val editImageListState = mutableStateListOf<EditPage>()

    fun addPages(paths: List<String>) {
        editImageListState.addAll(paths.map { EditPage(it) })
    }

    fun rotate(page: Int) {
        val p = editImageListState.getOrNull(page) ?: return
        // Each call adds a quarter turn and wraps at 360, so 270 becomes 0; an index outside the
        // list is ignored.
        editImageListState[page] = p.copy(rotation = (p.rotation + 90) % 360)
    }

    fun delete(page: Int) {
        // An index outside the list is ignored.
        if (page in editImageListState.indices) editImageListState.removeAt(page)
    }

    /** Shows the filter on the page; with needSaveLocation the page keeps it. */
    fun applyFilter(page: Int, filter: FilterItem, needSaveLocation: Boolean) {
        val p = editImageListState.getOrNull(page) ?: return
        // Keeping a filter also clears the preview. A preview leaves the kept filter in place, so
        // the page can fall back to it.
        editImageListState[page] = if (needSaveLocation) p.copy(filter = filter, preview = null) else p.copy(preview = filter)
    }

    fun move(from: Int, to: Int) {
        // Both indices are checked against the list before the removal; then inserting at to is
        // always valid. Example: [A, B, C] with move(0, 1) gives [B, A, C], and move(2, 1) gives
        // [A, C, B].
        if (from !in editImageListState.indices || to !in editImageListState.indices) return
        editImageListState.add(to, editImageListState.removeAt(from))
    }

    /**
     * Writes the pages as JPEG images in a folder of Pictures, or as one PDF in Documents, and stores
     * a scan record of it; onSaved gets the record's uri.
     */
    fun save(asPdf: Boolean, onSaved: (String) -> Unit) {
        // A snapshot copy, so edits made while the save runs don't change what gets written.
        val pages = editImageListState.toList()
        val app = getApplication<Application>()
        viewModelScope.launch {
            // Rendering, writing and the database insert run on the IO dispatcher; onSaved then
            // runs back on the main dispatcher of viewModelScope.
            val uri = withContext(Dispatchers.IO) {
                // One timestamp names either the PDF or the image folder.
                val stamp = System.currentTimeMillis()
                val target = if (asPdf) {
                    // getExternalFilesDir returns null when external storage is unavailable; the
                    // fallback is a folder in internal storage.
                    val dir = app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: File(app.filesDir, "Documents")
                    File(dir.apply { mkdirs() }, "scan_$stamp.pdf").also { writePdf(app, pages, it) }
                } else {
                    val dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(app.filesDir, "Pictures")
                    File(dir, "scan_$stamp").apply {
                        mkdirs()
                        // Images are numbered from page_1 in list order.
                        pages.forEachIndexed { i, page ->
                            File(this, "page_${i + 1}.jpg").outputStream().use { page.render().compress(Bitmap.CompressFormat.JPEG, 90, it) }
                        }
                    }
                }
                Uri.fromFile(target).toString().also {
                    ScanDatabase.getInstance(app).scanDao().insertRecord(ScanRecord(0, it, LocalDate.now()))
                }
            }
            onSaved(uri)
        }
    }

    private fun writePdf(app: Application, pages: List<EditPage>, file: File) {
        // PdfBox-Android needs its resources loaded before a document is built.
        PDFBoxResourceLoader.init(app)
        PDDocument().use { doc ->
            for (page in pages) {
                val bitmap = page.render()
                // Each PDF page takes the rendered bitmap's pixel size as its size in points, so
                // the image drawn at the origin fills it.
                val pdfPage = PDPage(PDRectangle(bitmap.width.toFloat(), bitmap.height.toFloat()))
                doc.addPage(pdfPage)
                // The content stream is closed by use before the next page and before the save.
                PDPageContentStream(doc, pdfPage).use { it.drawImage(JPEGFactory.createFromImage(doc, bitmap), 0f, 0f) }
            }
            doc.save(file)
        }
    }
}
