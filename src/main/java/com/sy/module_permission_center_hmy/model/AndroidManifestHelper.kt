/*
 * Reads, through PackageManager, the permission names requested in this app's own manifest. A
 * manifest that requests none gives an empty collection instead of null.
 */
package com.sy.module_permission_center_hmy.model

import android.content.Context
import android.content.pm.PackageManager

object AndroidManifestHelper {
    /** The permissions the app's manifest asks for. */
    fun getAppPermissions(context: Context): Collection<String> =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.toList().orEmpty()
}
