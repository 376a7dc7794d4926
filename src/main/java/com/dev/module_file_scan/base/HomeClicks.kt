package com.dev.module_file_scan.base

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import com.dev.module_file_scan.tradition.ui.activity.TakePhotoActivity
import com.dev.module_translate_frag.home.activity.TextTranslationActivity
import com.dev.module_translate_frag.home.activity.VoiceActivity
import com.dev.module_zqc_scan.activity.FileScanActivity
import com.torvato.lib_base.baseswitch.PublicFunction
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase

/** 图文扫描 */
fun feature1Action1(context: Context) = TakePhotoActivity.startRecoPicText(context)

/** 表格扫描 */
fun feature1Action2(context: Context) = TakePhotoActivity.startRecoPicTable(context)

/** 文档扫描 */
fun feature1Action3(navHostController: NavHostController) =
    navHostController.context.startActivity(Intent(navHostController.context, FileScanActivity::class.java))

/** 通用扫描 */
fun feature1Action8(context: Context) = TakePhotoActivity.startRecoPicText(context)

/** 文档扫描 */
fun feature5Action1(navHostController: NavHostController) = feature1Action3(navHostController)

/** 图文扫描 */
fun feature5Action2(context: Context) = TakePhotoActivity.startRecoPicText(context)

/** 拍照识物 */
fun feature5Action3(context: Context) = TakePhotoActivity.startRecoPicText(context)

/** 表格扫描 */
fun feature5Action4(context: Context) = TakePhotoActivity.startRecoPicTable(context)

/** 通用扫描 */
fun feature5Action5(context: Context) = TakePhotoActivity.startRecoPicText(context)

/** 文本翻译: the gate of the other translation entries. */
fun feature3Item2(context: Context, navHostController: NavHostController) {
    if (PublicFunction.checkCanUsedByPosition(2, true)) {
        context.startActivity(Intent(context, TextTranslationActivity::class.java))
    }
}

/** 在线翻译 */
fun feature3Item3(context: Context, navHostController: NavHostController) = feature3Item2(context, navHostController)

/** 语音翻译: the gate, then the recording permission. */
fun feature3Item4(context: Context, navHostController: NavHostController) {
    if (PublicFunction.checkCanUsedByPosition(2, true)) {
        AllowPermissionUseCase.requestWithPreviewDialogMulti(
            context as FragmentActivity,
            listOf("android.permission.RECORD_AUDIO"),
            "录音权限",
            "请打开必要权限"
        ) {
            VoiceActivity.start(context)
        }
    }
}
