package com.sy.module_permission_center_hmy.collectlist

/** The kinds of personal information the collection list shows. */
enum class CollectionType(val title: String) {
    UserInfo("用户基本信息"),
    UsedPermissionInfo("使用权限信息"),
    DeviceInfo("设备信息"),
}
