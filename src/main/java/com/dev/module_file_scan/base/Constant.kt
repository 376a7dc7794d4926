/*
 * Builds the home screen's feature grids as lists of Feature entries, each pairing an icon
 * resource and a label with a click handler that receives a context and a navigation controller.
 * Most inline handlers follow one order: PublicFunction.checkCanUsedByPosition must return true
 * first, with position 1 guarding scan tools and position 2 guarding translation tools. A runtime
 * permission is requested next where one is needed, and only its grant callback launches an
 * Activity or calls a helper. Handlers that cast the context to FragmentActivity require callers
 * to pass one, otherwise the cast throws. The lists are top-level vals, so they are built once
 * when the file's class is first loaded.
 */
package com.dev.module_file_scan.base

import android.Manifest
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.dev.module_file_scan.R
import com.dev.module_file_scan.ui.home.Feature
import com.dev.module_translate_frag.home.activity.CameraActivity
import com.dev.module_translate_frag.home.activity.TextTranslationActivity
import com.dev.module_translate_frag.home.activity.VoiceActivity
import com.torvato.lib_base.baseswitch.PublicFunction
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase

const val PKG_NAME_QQ = "com.tencent.mobileqq"
const val PKG_NAME_WECHAT = "com.tencent.mm"

/**
 * Mutable top-level holder that starts empty; nothing in this file sets or reads it.
 */
var Tian_Api_Key = ""

/**
 * Entries either supply an inline lambda or reference a top-level function with click =. For
 * referenced functions, this list adds no position check or permission request around them.
 */
val feature1 = listOf(
    Feature(R.mipmap.module_scan_ic1, "图文扫描") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(1, true)) {
            // The action runs inside the grant callback, so a refused camera permission means no
            // scan starts. The title and message strings are passed along with the permission
            // request.
            AllowPermissionUseCase.useCamera(context as FragmentActivity, "相机权限", "请打开必要权限") {
                feature1Action1(context)
            }
        }
    },
    Feature(R.mipmap.module_scan_ic2, "表格扫描") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(1, true)) {
            AllowPermissionUseCase.useCamera(context as FragmentActivity, "相机权限", "请打开必要权限") {
                feature1Action2(context)
            }
        }
    },
    Feature(R.mipmap.module_scan_ic3, "文档扫描") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(1, true)) {
            AllowPermissionUseCase.useCamera(context as FragmentActivity, "相机权限", "请打开必要权限") {
                // This helper takes the navigation controller rather than the context, unlike the
                // other scan actions in this list.
                feature1Action3(navHostController)
            }
        }
    },
    Feature(R.mipmap.module_scan_ic4, "在线翻译") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(2, true)) {
            // No permission is needed here, so the Activity starts as soon as the position-2 check
            // passes.
            context.startActivity(Intent(context, TextTranslationActivity::class.java))
        }
    },
    Feature(R.mipmap.module_scan_ocr_ic15, "拍照测高") { context, navHostController ->
        PublicFunction.checkCanUsedByPosition(1, true)
    },
    Feature(R.mipmap.module_scan_ocr_ic16, "PDF转图片", click = ::feature1Item6),
    Feature(R.mipmap.module_scan_ocr_ic17, "图片转PDF", click = ::feature1Item7),
    Feature(R.mipmap.module_scan_ic8, "通用扫描") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(1, true)) {
            // The context is passed on after the permission grant, the same pattern as the
            // picture-and-text and table scans.
            AllowPermissionUseCase.useCamera(context as FragmentActivity, "相机权限", "请打开必要权限") {
                feature1Action8(context)
            }
        }
    },
)


/**
 * Translation entries, all gated by position 2. The text and online entries both launch the same
 * TextTranslationActivity.
 */
val feature2 = listOf(
    Feature(R.mipmap.module_scan_ocr_ic11, "拍照翻译") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(2, true)) {
            // This useCamera call omits the title and message arguments that the scan entries
            // pass.
            AllowPermissionUseCase.useCamera(context as FragmentActivity) {
                context.startActivity(Intent(context, CameraActivity::class.java))
            }
        }
    },
    Feature(R.mipmap.module_scan_ocr_ic12, "文本翻译") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(2, true)) {
            context.startActivity(Intent(context, TextTranslationActivity::class.java))
        }
    },
    Feature(R.mipmap.module_scan_ocr_ic13, "在线翻译") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(2, true)) {
            context.startActivity(Intent(context, TextTranslationActivity::class.java))
        }
    },
    Feature(R.mipmap.module_scan_ocr_ic14, "语音翻译") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(2, true)) {
            // VoiceActivity starts only from the grant callback, never when RECORD_AUDIO is
            // refused.
            AllowPermissionUseCase.requestWithPreviewDialogMulti(
                context as FragmentActivity,
                listOf(Manifest.permission.RECORD_AUDIO),
                "录音权限",
                "请打开必要权限"
            ) {
                VoiceActivity.start(context)
            }
        }
    },
)

/**
 * Handlers are passed by reference. The first entry also sets Feature's third argument to true,
 * which no other entry in these lists does.
 */
val feature3 = listOf(

    Feature(R.mipmap.module_scan_ocr_ic7, "擦除手写", true, ::feature3Item1),
    Feature(R.mipmap.module_scan_ocr_ic8, "文本翻译", click = ::feature3Item2),
    Feature(R.mipmap.module_scan_ocr_ic9, "在线翻译", click = ::feature3Item3),
    Feature(R.mipmap.module_scan_ocr_ic10, "语音翻译", click = ::feature3Item4),

    )

/**
 * Every entry has an empty title and carries only an icon. The entries map in order to
 * feature4Item1 through feature4Item9.
 */
val feature4 = listOf(
    Feature(R.mipmap.module_file_scan_new_btn_pdfzword, "", click = ::feature4Item1),
    Feature(R.mipmap.module_file_scan_new_btn_pdfzexcel, "", click = ::feature4Item2),
    Feature(R.mipmap.module_file_scan_new_btn_pdfzppt, "", click = ::feature4Item3),
    Feature(R.mipmap.module_file_scan_new_btn_pdfztp, "", click = ::feature4Item4),

    Feature(R.mipmap.module_file_scan_new_btn_tpzword, "", click = ::feature4Item5),
    Feature(R.mipmap.module_file_scan_new_btn_tpzpdf, "", click = ::feature4Item6),

    Feature(R.mipmap.module_file_scan_new_btn_wordztp, "", click = ::feature4Item7),
    Feature(R.mipmap.module_file_scan_new_btn_excelzpdf, "", click = ::feature4Item8),
    Feature(R.mipmap.module_file_scan_new_btn_wordzpdf, "", click = ::feature4Item9),


    )


/**
 * Scan entries: each checks position 1, then asks for the camera, then calls its feature5 action
 * from the grant callback.
 */
val feature5 = listOf(
    Feature(R.mipmap.module_scan_ocr_ic1, "文档扫描") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(1, true)) {
            AllowPermissionUseCase.useCamera(context as FragmentActivity, "相机权限", "请打开必要权限") {
                // As with the document scan in feature1, this action receives the navigation
                // controller instead of the context.
                feature5Action1(navHostController)
            }
        }
    },
    Feature(R.mipmap.module_scan_ocr_ic2, "图文扫描") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(1, true)) {
            AllowPermissionUseCase.useCamera(context as FragmentActivity, "相机权限", "请打开必要权限") {
                feature5Action2(context)
            }
        }
    },
    Feature(R.mipmap.module_scan_ocr_ic3, "拍照识物") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(1, true)) {
            AllowPermissionUseCase.useCamera(context as FragmentActivity, "相机权限", "请打开必要权限") {
                feature5Action3(context)
            }
        }
    },
    Feature(R.mipmap.module_scan_ocr_ic5, "表格扫描") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(1, true)) {
            AllowPermissionUseCase.useCamera(context as FragmentActivity, "相机权限", "请打开必要权限") {
                feature5Action4(context)
            }
        }
    },
    Feature(R.mipmap.module_scan_ocr_ic6, "通用扫描") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(1, true)) {
            AllowPermissionUseCase.useCamera(context as FragmentActivity, "相机权限", "请打开必要权限") {
                feature5Action5(context)
            }
        }
    }
)

/**
 * Image-cleanup entries delegate entirely to referenced functions; no check or permission request
 * wraps them here.
 */
val feature6 = listOf(
    Feature(R.mipmap.module_scan_ocr_ic7, "擦除手写", click = ::feature6Item1),
    Feature(R.mipmap.module_scan_ocr_ic8, "去除水印", click = ::feature6Item2),
    Feature(R.mipmap.module_scan_ocr_ic9, "PS检测", click = ::feature6Item3),
    Feature(R.mipmap.module_scan_ocr_ic10, "除屏幕纹", click = ::feature6Item4),
)


/**
 * Holds the same four translation entries as feature2, in the same order, with the same gates and
 * the same target Activities.
 */
val feature7 = listOf(

    Feature(R.mipmap.module_scan_ocr_ic11, "拍照翻译") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(2, true)) {
            AllowPermissionUseCase.useCamera(context as FragmentActivity) {
                context.startActivity(Intent(context, CameraActivity::class.java))
            }
        }
    },
    Feature(R.mipmap.module_scan_ocr_ic12, "文本翻译") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(2, true)) {
            context.startActivity(Intent(context, TextTranslationActivity::class.java))
        }
    },
    Feature(R.mipmap.module_scan_ocr_ic13, "在线翻译") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(2, true)) {
            context.startActivity(Intent(context, TextTranslationActivity::class.java))
        }
    },
    Feature(R.mipmap.module_scan_ocr_ic14, "语音翻译") { context, navHostController ->
        if (PublicFunction.checkCanUsedByPosition(2, true)) {
            // RECORD_AUDIO is requested as a one-element list through the multi-permission helper.
            // VoiceActivity.start runs only from its callback.
            AllowPermissionUseCase.requestWithPreviewDialogMulti(
                context as FragmentActivity,
                listOf(Manifest.permission.RECORD_AUDIO),
                "录音权限",
                "请打开必要权限"
            ) {
                VoiceActivity.start(context)
            }
        }
    },

    )
