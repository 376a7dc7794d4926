package com.dev.module_translate_frag.home.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object GetFilePathFromUri {
    /**
     * A readable file path for a picked document: a file Uri's own path, else a copy of the content
     * in the cache, under the document's display name.
     */
    fun getFileAbsolutePath(context: Context, uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path!!
        var name = uri.lastPathSegment?.substringAfterLast('/') ?: "document"
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
        }
        val copy = File(File(context.cacheDir, "documents").apply { mkdirs() }, name)
        context.contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
        return copy.absolutePath
    }
}
