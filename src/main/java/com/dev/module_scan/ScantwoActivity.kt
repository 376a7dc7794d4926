package com.dev.module_scan

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * The second scan screen's storage: the folder where ResulttwoActivity saves its images.
 */
class ScantwoActivity {
    companion object {
        @JvmStatic
        fun getOutputDirectory(context: Context): File =
            File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, "scan").apply { mkdirs() }
    }
}
