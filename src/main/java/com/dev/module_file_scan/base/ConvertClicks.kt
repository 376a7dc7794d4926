/*
 * Click handlers for the conversion tools on the home page: each opens ConvertActivity with a
 * source and a target format taken from Converter's constants. The handlers that convert between
 * PDF and pictures open it only when PublicFunction.checkCanUsedByPosition(1, true) returns true
 * and do nothing otherwise; all other conversions open straight away.
 */
package com.dev.module_file_scan.base

import android.content.Context
import androidx.navigation.NavHostController
import com.dev.module_file_scan.convert.Converter.EXCEL
import com.dev.module_file_scan.convert.Converter.IMAGE
import com.dev.module_file_scan.convert.Converter.PDF
import com.dev.module_file_scan.convert.Converter.PPT
import com.dev.module_file_scan.convert.Converter.WORD
import com.dev.module_file_scan.ui.convert.ConvertActivity
import com.torvato.lib_base.baseswitch.PublicFunction

/** PDF转图片 */
fun feature1Item6(context: Context, navHostController: NavHostController) {
    if (PublicFunction.checkCanUsedByPosition(1, true)) ConvertActivity.start(context, PDF, IMAGE)
}

/** 图片转PDF */
fun feature1Item7(context: Context, navHostController: NavHostController) {
    if (PublicFunction.checkCanUsedByPosition(1, true)) ConvertActivity.start(context, IMAGE, PDF)
}

fun feature4Item1(context: Context, navHostController: NavHostController) {
    ConvertActivity.start(context, PDF, WORD)
}

fun feature4Item2(context: Context, navHostController: NavHostController) {
    ConvertActivity.start(context, PDF, EXCEL)
}

fun feature4Item3(context: Context, navHostController: NavHostController) {
    ConvertActivity.start(context, PDF, PPT)
}

fun feature4Item4(context: Context, navHostController: NavHostController) {
    // Same check and conversion as feature1Item6, so both items behave alike.
    if (PublicFunction.checkCanUsedByPosition(1, true)) ConvertActivity.start(context, PDF, IMAGE)
}

fun feature4Item5(context: Context, navHostController: NavHostController) {
    ConvertActivity.start(context, IMAGE, WORD)
}

fun feature4Item6(context: Context, navHostController: NavHostController) {
    // Same check and conversion as feature1Item7.
    if (PublicFunction.checkCanUsedByPosition(1, true)) ConvertActivity.start(context, IMAGE, PDF)
}

fun feature4Item7(context: Context, navHostController: NavHostController) {
    // Word to picture opens without the check that guards PDF to picture.
    ConvertActivity.start(context, WORD, IMAGE)
}

fun feature4Item8(context: Context, navHostController: NavHostController) {
    ConvertActivity.start(context, EXCEL, PDF)
}

fun feature4Item9(context: Context, navHostController: NavHostController) {
    ConvertActivity.start(context, WORD, PDF)
}
