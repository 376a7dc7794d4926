package com.dev.module_file_scan.ui.file_scan.state

/**
 * The document camera: torch on or off, single or multi mode, and the photos taken so far (paths).
 */
data class CameraState(
    val flashMode: Boolean = false,
    val isSingle: Boolean = true,
    val photosList: List<String> = emptyList(),
)
