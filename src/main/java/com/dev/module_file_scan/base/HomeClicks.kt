package com.dev.module_file_scan.base

import android.content.Context
import android.content.Intent
import androidx.navigation.NavHostController
import com.dev.module_file_scan.tradition.ui.activity.TakePhotoActivity
import com.dev.module_zqc_scan.activity.FileScanActivity

/** 图文扫描 */
fun feature1Action1(context: Context) = TakePhotoActivity.startRecoPicText(context)

/** 表格扫描 */
fun feature1Action2(context: Context) = TakePhotoActivity.startRecoPicTable(context)

/** 文档扫描 */
fun feature1Action3(navHostController: NavHostController) =
    navHostController.context.startActivity(Intent(navHostController.context, FileScanActivity::class.java))

/** 通用扫描 */
fun feature1Action8(context: Context) = feature1Action1(context)

/** 文档扫描 */
fun feature5Action1(navHostController: NavHostController) = feature1Action3(navHostController)

/** 图文扫描 */
fun feature5Action2(context: Context) = feature1Action1(context)

/** 拍照识物 */
fun feature5Action3(context: Context) = feature1Action1(context)

/** 表格扫描 */
fun feature5Action4(context: Context) = feature1Action2(context)

/** 通用扫描 */
fun feature5Action5(context: Context) = feature1Action1(context)

/** 文本翻译: the same gate as feature2's entry that opens the same screen. */
fun feature3Item2(context: Context, navHostController: NavHostController) =
    feature2.first { it.title == "文本翻译" }.click(context, navHostController)

/** 在线翻译 */
fun feature3Item3(context: Context, navHostController: NavHostController) = feature3Item2(context, navHostController)

/** 语音翻译: feature2's entry, with its gate and the recording permission. */
fun feature3Item4(context: Context, navHostController: NavHostController) =
    feature2.first { it.title == "语音翻译" }.click(context, navHostController)
