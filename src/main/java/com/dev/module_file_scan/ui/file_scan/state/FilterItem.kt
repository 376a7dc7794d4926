package com.dev.module_file_scan.ui.file_scan.state

import android.graphics.ColorMatrix

/**
 * A filter of the edit screen: its name and the colour matrix it applies to a page.
 */
data class FilterItem(val name: String, val matrix: ColorMatrix?) {
    companion object {
        val ORIGINAL = FilterItem("原图", null)
        val GREY = FilterItem("灰度", ColorMatrix().apply { setSaturation(0f) })

        /** Grey, then a steep contrast around the middle, so pages come out black and white. */
        val BLACK_WHITE = FilterItem("黑白", ColorMatrix().apply {
            setSaturation(0f)
            postConcat(ColorMatrix(floatArrayOf(
                4f, 0f, 0f, 0f, -384f,
                0f, 4f, 0f, 0f, -384f,
                0f, 0f, 4f, 0f, -384f,
                0f, 0f, 0f, 1f, 0f,
            )))
        })
        val BRIGHTEN = FilterItem("增亮", ColorMatrix(floatArrayOf(
            1.2f, 0f, 0f, 0f, 30f,
            0f, 1.2f, 0f, 0f, 30f,
            0f, 0f, 1.2f, 0f, 30f,
            0f, 0f, 0f, 1f, 0f,
        )))
        val ALL = listOf(ORIGINAL, GREY, BLACK_WHITE, BRIGHTEN)
    }
}
