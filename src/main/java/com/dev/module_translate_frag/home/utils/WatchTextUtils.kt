package com.dev.module_translate_frag.home.utils

import org.apache.poi.hwpf.HWPFDocument
import org.apache.poi.poifs.filesystem.POIFSFileSystem
import org.apache.poi.xwpf.extractor.XWPFWordExtractor
import org.apache.poi.xwpf.usermodel.XWPFDocument
import java.io.File
import java.io.FileInputStream

object WatchTextUtils {
    /** A text file's content (UTF-8). */
    fun readFileContent(path: String): String = File(path).readText()

    /** A Word file's text: .doc through HWPF, .docx through XWPF. */
    fun readWord(path: String): String = FileInputStream(path).use { stream ->
        if (path.endsWith(".docx")) {
            XWPFWordExtractor(XWPFDocument(stream)).text
        } else {
            HWPFDocument(POIFSFileSystem(stream)).text.toString()
        }
    }
}
