/*
 * Checks, explains and requests runtime permissions for an activity, then calls back only when all
 * are granted. The entry points choose the permission list. requestWithPreviewDialogMulti decides
 * whether to run now, ask directly or ask after a dialog, and request registers a one-off result
 * launcher for each call.
 */
package com.torvato.lib_base.utils.permissionUtilXX

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.ll.permission.data.TimeDataSource
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs an action that needs runtime permissions: at once when they are granted; otherwise after a
 * dialog that says why (when there is a title or message) and the system request, and only on grant.
 */
object AllowPermissionUseCase {
    /**
     * Gives each registration a distinct key, so overlapping requests do not replace each other's
     * launcher.
     */
    private val requestKeys = AtomicInteger()

    fun useCamera(activity: FragmentActivity, title: String = "", message: String = "", onGranted: () -> Unit) =
        requestWithPreviewDialogMulti(activity, listOf(Manifest.permission.CAMERA), title, message, onGranted)

    fun useGalleryImages(activity: FragmentActivity, title: String, message: String, onGranted: () -> Unit) {
        // API 33 and up asks for READ_MEDIA_IMAGES, API 29 to 32 for read storage, and older
        // versions for both read and write storage.
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(Manifest.permission.READ_MEDIA_IMAGES)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        requestWithPreviewDialogMulti(activity, permissions, title, message, onGranted)
    }

    fun requestWithPreviewDialogMulti(
        activity: FragmentActivity,
        permissions: List<String>,
        title: String,
        message: String,
        onGranted: () -> Unit
    ) {
        // An empty list passes this check and runs onGranted at once. Each permission is passed to
        // TimeDataSource.record before the action runs.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            permissions.forEach(TimeDataSource::record)
            onGranted()
            return
        }
        // With neither a title nor a message, the system request comes without an explanation.
        // Pressing cancel in the dialog drops the action.
        if (title.isEmpty() && message.isEmpty()) {
            request(activity, permissions, onGranted)
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("去开启") { _, _ -> request(activity, permissions, onGranted) }
            .show()
    }

    private fun request(activity: FragmentActivity, permissions: List<String>, onGranted: () -> Unit) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Registering on the registry directly works at any lifecycle state, unlike
        // registerForActivityResult. The callback unregisters itself, so each key is used only
        // once.
        launcher = activity.activityResultRegistry.register(
            "permission#" + requestKeys.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // An empty result, as when the request is interrupted, counts as a denial, just like
            // any refused permission.
            if (result.isNotEmpty() && result.values.all { it }) {
                permissions.forEach(TimeDataSource::record)
                onGranted()
            } else {
                ToastUtils.showShort("未获得权限")
            }
        }
        launcher.launch(permissions.toTypedArray())
    }
}
