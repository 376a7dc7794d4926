/*
 * Parcelable description of one permission row: display name, icon, text, current grant state and
 * the permission string it checks.
 */
package com.sy.module_permission_center_hmy.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PermissionData(
    val name: String,
    val icon: Int,
    val describe: String,
    val switch: Boolean,
    val permissionStr: String,
    val useScenario: String,
    val permission: String
) : Parcelable
