/*
 * Builds a fixed table, keyed by permission name, of the texts and icons shown for five
 * permissions.
 */
package com.sy.module_permission_center_hmy.model

import android.Manifest
import com.sy.module_permission_center_hmy.R
import com.sy.module_permission_center_hmy.entity.PermissionData

/**
 * How the app explains each permission it asks for: its name, icon, why and where it is used.
 */
object AppProfile {
    /**
     * Pairs the permission with its PermissionData, so each key equals the permission string
     * passed twice inside the value, with false fixed as the fourth argument.
     */
    private fun entry(permission: String, name: String, icon: Int, describe: String, useScenario: String) =
        permission to PermissionData(name, icon, describe, false, permission, useScenario, permission)

    /**
     * mapOf keeps entry order, so iteration follows this list; any permission not listed here
     * gives null on lookup.
     */
    val permissionMap: Map<String, PermissionData> = mapOf(
        entry(Manifest.permission.CAMERA, "相机", R.mipmap.phone_js_ic, "用于拍照识别、拍照翻译和扫码", "拍照识别、文档扫描、拍照翻译、二维码扫描"),
        entry(Manifest.permission.RECORD_AUDIO, "麦克风", R.mipmap.phone_to_ic, "用于录制语音进行翻译", "语音翻译"),
        entry(Manifest.permission.READ_EXTERNAL_STORAGE, "存储权限", R.mipmap.media_ic, "用于读取需要识别或翻译的图片和文档", "相册选图、文档翻译"),
        entry(Manifest.permission.READ_MEDIA_IMAGES, "照片和视频", R.mipmap.media_ic, "用于从相册选择图片", "相册选图、文档翻译"),
        entry(Manifest.permission.VIBRATE, "振动", R.mipmap.phone_js_ic, "用于扫码成功时的振动提示", "二维码扫描"),
    )
}
