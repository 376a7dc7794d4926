/*
 * Builds the permission list for the privacy screen and exports a user-info text file to the
 * public Downloads folder. getPermissionInfo reads the app's declared permissions and looks each
 * one up in AppProfile.permissionMap. It copies each matching PermissionData with the permission
 * string and a live grant state from getPermissionSwitch, then emits the whole list once through
 * LiveData. With fromCollection set, some entries are renamed or expanded into two rows.
 * saveUserInfo shows loading, writes the text through MediaStore on Android 10+ or as a plain file
 * before that, then hides loading and toasts the outcome.
 */
package com.sy.module_permission_center_hmy.model

import android.Manifest
import android.content.Context
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.webkit.MimeTypeMap

import androidx.lifecycle.liveData

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.torvato.lib_base.viewModel.BaseViewModel2
import com.sy.module_permission_center_hmy.R
import com.sy.module_permission_center_hmy.entity.PermissionData

import java.io.File

import kotlinx.coroutines.launch

class PrivacyViewModel : BaseViewModel2() {
    /**
     * Declared permissions with no entry in permissionMap are skipped, so the emitted list can be
     * shorter than the manifest list, or empty.
     */
    fun getPermissionInfo(context: Context, fromCollection: Boolean = false) = liveData {
        val permissionName: ArrayList<String> = arrayListOf()
        permissionName.addAll(AndroidManifestHelper.getAppPermissions(context))
        val permissionList: MutableList<PermissionData> = mutableListOf()
        // Sorting by permission string fixes the row order, and any extra row added under
        // fromCollection sits directly after its base row.
        permissionName.sorted().forEach {
            AppProfile.permissionMap[it]?.apply {
                if(fromCollection){
                    // Matches on the template's display name, not on the permission string.
                    // Example: if the declared permission maps to "拨打电话", two rows result: the
                    // template row for that permission, and a "读取电话状态" row whose state comes from
                    // READ_PHONE_STATE.
                    when(this.name){
                        "存储权限"->{
                            permissionList.add(this.copy(switch = getPermissionSwitch(it,context), permission = it))
                            // The second row reuses the template's text fields but reports
                            // all-files access, which getPermissionSwitch checks by its own
                            // branch.
                            permissionList.add(this.copy(name = "媒体资源管理", icon = R.mipmap.media_ic, switch = getPermissionSwitch(Manifest.permission.MANAGE_EXTERNAL_STORAGE,context), permission = Manifest.permission.MANAGE_EXTERNAL_STORAGE))

                        }
                        "拨打电话"->{
                            permissionList.add(this.copy(switch = getPermissionSwitch(it,context), permission = it))
                            permissionList.add(this.copy(name = "读取电话状态",icon = R.mipmap.phone_to_ic, switch = getPermissionSwitch(Manifest.permission.READ_PHONE_STATE,context), permission = Manifest.permission.READ_PHONE_STATE))

                        }
                        "悬浮窗"->{
                            permissionList.add(this.copy(switch = getPermissionSwitch(it,context), permission = it))
                            permissionList.add(this.copy(name="系统设置", icon = R.mipmap.phone_js_ic, switch = getPermissionSwitch(Manifest.permission.WRITE_SETTINGS, context), permission = Manifest.permission.WRITE_SETTINGS))
                        }
                        "麦克风"->{
                            permissionList.add(this.copy(name = "语音搜索（录音）", switch = getPermissionSwitch(it, context), permission =it))
                        }
                        "定位权限"->{
                            permissionList.add(this.copy(name = "定位权限", switch = getPermissionSwitch(it, context), permission =it))
                        }
                        "安装未知应用"->{
                            permissionList.add(this.copy(name = "安装未知应用", switch = getPermissionSwitch(it,context), permission = it))
                        }
                        else ->{permissionList.add(this.copy(permission = it, switch = getPermissionSwitch(it,context) ))}
                    }
                }else{
                    permissionList.add(this.copy(permission = it, switch = getPermissionSwitch(it,context) ))
                }

            }
        }
        emit(permissionList)
    }

    /**
     * Special-access permissions are not ordinary runtime grants, so each is read from its own
     * system API. Every other permission goes to PermissionUtils.isGranted.
     */
    private fun getPermissionSwitch(permission: String?,context: Context): Boolean {
        return when (permission) {
            Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                Settings.canDrawOverlays(context)
            }
            Manifest.permission.WRITE_SETTINGS -> {
                Settings.System.canWrite(context)
            }
            Manifest.permission.REQUEST_INSTALL_PACKAGES -> {
                // Before Android 8.0 this reports false without asking the package manager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.packageManager.canRequestPackageInstalls()
                } else {
                    false
                }
            }
            Manifest.permission.MANAGE_EXTERNAL_STORAGE -> {
                // All-files access exists only from Android 11, so older versions report false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    false
                }
            }
            else -> {
                PermissionUtils.isGranted(permission)
            }
        }
    }

    /**
     * Each save creates a new file, because the name carries the current time in milliseconds.
     */
    fun saveUserInfo(context: Context, userInfoStr: String) = launch {
        showLoading()
        runCatching {
            // From Android 10 the file goes through MediaStore with a relative Downloads path
            // instead of a direct file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, "个人信息${System.currentTimeMillis()}.txt")
                    val type =
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt")
                    put(MediaStore.Downloads.MIME_TYPE, type)
                    put(
                        MediaStore.Downloads.TITLE,
                        context.applicationContext!!.packageName
                    )
                    put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                //获取ContentResolver
                val contentResolver = context.contentResolver
                val uri: Uri? = contentResolver.insert(
                    MediaStore.Files.getContentUri("external"), contentValues
                )
                uri?.let {
                    // use closes the stream after writing, even when write throws.
                    contentResolver.openOutputStream(it)?.use { stream ->
                        stream.write(
                            userInfoStr.toByteArray()
                        )
                    }
                }
            } else {
                // Before Android 10 the file is written straight into the public Downloads
                // directory.
                val mediaStorageDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                )
                val file =
                    File("$mediaStorageDir/个人信息${System.currentTimeMillis()}.txt")
                file.createNewFile()
                // After the stream closes, the media scanner is given the file path and text MIME
                // type so the new file is indexed.
                file.outputStream().use { stream ->
                    stream.write(userInfoStr.toByteArray())
                    stream.flush()
                }
                //通知媒体库更新
                MediaScannerConnection.scanFile(
                    context, arrayOf(file.absolutePath), arrayOf(
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt")
                    ), null
                )
            }
        }.onSuccess {
            ToastUtils.showShort("个人信息已保存到" + Environment.DIRECTORY_DOWNLOADS)
            hideLoading()
        }.onFailure {
            // Any exception from either branch lands here, and loading is hidden before the error
            // toast and log.
            hideLoading()
            ToastUtils.showShort("保存个人信息失败")
            LogUtils.d("保存用户信息失败:" + it.message + " ")
        }
    }
}
