/*
 * Click handlers for the picture tools: each opens ImageToolActivity with one ImageTools value,
 * with no check before it. feature3Item1 and feature6Item1 open the same erasing tool, so a change
 * to one belongs in both.
 */
package com.dev.module_file_scan.base

import android.content.Context
import androidx.navigation.NavHostController
import com.dev.module_file_scan.imagetool.ImageTools
import com.dev.module_file_scan.ui.imagetool.ImageToolActivity

/** 擦除手写 */
fun feature3Item1(context: Context, navHostController: NavHostController) {
    ImageToolActivity.start(context, ImageTools.ERASE_HANDWRITING)
}

/** 擦除手写 */
fun feature6Item1(context: Context, navHostController: NavHostController) {
    ImageToolActivity.start(context, ImageTools.ERASE_HANDWRITING)
}

/** 去除水印 */
fun feature6Item2(context: Context, navHostController: NavHostController) {
    ImageToolActivity.start(context, ImageTools.REMOVE_WATERMARK)
}

/** PS检测 */
fun feature6Item3(context: Context, navHostController: NavHostController) {
    ImageToolActivity.start(context, ImageTools.PS_CHECK)
}

/** 除屏幕纹 */
fun feature6Item4(context: Context, navHostController: NavHostController) {
    ImageToolActivity.start(context, ImageTools.REMOVE_MOIRE)
}
