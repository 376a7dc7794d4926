/*
 * Finds Word documents on external storage in two ways. The first queries the MediaStore Files
 * table, newest modification first, and turns each row whose file extension contains "doc" into a
 * WordFileModel. The list is emitted once through loadCadList. The second, scanCadFile, walks the
 * external storage directory tree recursively and hands each matching readable file to
 * WordFileUtil.scan. When the walk ends, it posts true to finishLiveData.
 */
package com.dev.module_translate_frag.home.utils

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.torvato.lib_base.viewModel.BaseViewModel2
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WordModel: BaseViewModel2() {

    /**
     * scanCadFile sets this to true once the whole directory walk has finished. Nothing in this
     * class ever sets it back to false.
     */
    val finishLiveData = MutableLiveData<Boolean>()

    /**
     * Emits one list, built on the IO dispatcher once each time the LiveData becomes active.
     */
    fun loadCadList(context: Context): LiveData<List<WordFileModel>> = liveData(Dispatchers.IO) {
        emit(getDocumentInfo(context))
    }

    @SuppressLint("Range")
    private fun getDocumentInfo(context: Context): ArrayList<WordFileModel> {
        val data: ArrayList<WordFileModel> = ArrayList()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val names = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )
        try {
            // The query has no selection, so every external file row is read. A null cursor skips
            // the block, and use closes the cursor even if a row throws.
            context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                names,
                null,
                null,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " desc"
            )?.use { cd ->
                while (cd.moveToNext()) {
                    // An exception in one row drops only that row, and the loop moves on to the
                    // next one.
                    runCatching {
                        val idC = cd.getColumnIndex(MediaStore.Files.FileColumns._ID)
                        if (idC != -1) {
                            val id = cd.getLong(idC)
                            val queryUri = ContentUris.withAppendedId(
                                MediaStore.Files.getContentUri("external"),
                                id
                            )
                            var path = ""
                            val pathC = cd.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                            if (pathC != -1) {
                                path = cd.getString(pathC)
                            }
                            val file = File(path)
                            // The test matches by substring, so "doc", "docx" and for example
                            // "docm" all pass. A missing DATA column leaves the path empty, which
                            // gives an empty extension, so that row is skipped.
                            if (file.extension.contains("docx") || file.extension.contains("doc")){
                                val size = cd.getColumnIndex(MediaStore.Files.FileColumns.SIZE).run {
                                    if (this != -1) cd.getLong(this) else 0L
                                }
                                // DATE_MODIFIED is stored in seconds, and multiplying by 1000
                                // gives the milliseconds Date expects. For example, 90 becomes
                                // 90000. A missing column yields 0.
                                val date = cd.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED).run {
                                    if (this != -1) cd.getLong(this) else 0L
                                } * 1000
                                data.add(
                                    WordFileModel(
                                        name = file.name,
                                        path = path,
                                        time = format.format(Date(date)),
                                        size = size,
                                        queryUri = queryUri
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // If the query itself fails, control lands here, and the rows gathered so far are
            // still returned.
            e.printStackTrace()
        }
        return data
    }

    /**
     * The walk starts at the external storage root. finishLiveData is set with postValue, which
     * can be called from any thread.
     */
    fun scanCadFile(context: Context): Job = launch(coroutineContext) {
        // 从外部存储根目录开始扫描
        scanFile(context, Environment.getExternalStorageDirectory())
        finishLiveData.postValue(true)
    }

    private fun scanFile(context: Context, dir: File) {
        // listFiles returns null for unreadable paths and non-directories, which ends this branch
        // of the walk.
        val files = dir.listFiles() ?: return
        if (files.isEmpty()) {
            return
        }
        LogUtils.d("scanFile-dir->${dir.absolutePath}")
        for (f in files) {
            LogUtils.d("scanFile-->${f.absolutePath}")
            if (f.isDirectory) {
                // The recursion goes as deep as the directories are nested below the root.
                scanFile(context, f)

            } else if (f.isFile && f.canRead()) {
                if (!f.extension.contains("docx") && !f.extension.contains("doc")){
                    continue
                }
                WordFileUtil.scan(f, context)

            }

        }

    }
}
