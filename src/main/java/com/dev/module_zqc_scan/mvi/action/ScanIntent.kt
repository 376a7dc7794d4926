/*
 * Defines the user actions the scan screen sends to its view model.
 */
package com.dev.module_zqc_scan.mvi.action

sealed class ScanIntent {
    data class ImageClicked(val position: Int) : ScanIntent()
}
