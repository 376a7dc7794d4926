package com.dev.module_translate_frag.home.utils

import android.net.Uri

/**
 * A Word file found on the device; fileName and filePath are the names the screens read.
 */
data class WordFileModel(
    val name: String,
    val path: String,
    val time: String,
    val size: Long,
    val queryUri: Uri
) {
    val fileName: String get() = name
    val filePath: String get() = path
}
