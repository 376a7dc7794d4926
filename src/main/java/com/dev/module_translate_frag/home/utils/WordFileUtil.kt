package com.dev.module_translate_frag.home.utils

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

object WordFileUtil {
    /** Adds a found Word file to the media index, so the MediaStore query lists it. */
    fun scan(file: File, context: Context) {
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
    }
}
