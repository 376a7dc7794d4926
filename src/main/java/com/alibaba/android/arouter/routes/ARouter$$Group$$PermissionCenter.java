/*
 * Fills ARouter's route atlas with the three activity routes of the PermissionCenter group, each
 * keyed by its path, when the framework calls loadInto. No route here declares parameter types,
 * and all keep the library's default priority of -1 and default extras value of Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sy.module_permission_center_hmy.PermissionManagerActivity;
import com.sy.module_permission_center_hmy.PersonalAdManagerActivity;
import com.sy.module_permission_center_hmy.UserInfoActivity;

import java.util.Map;

/**
 * The routes of group "PermissionCenter", as arouter-compiler writes them; BaseApplication adds it.
 */
public class ARouter$$Group$$PermissionCenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the path's upper case, while the path stored inside the meta is
    // lower-cased.
    atlas.put("/PermissionCenter/route/PERMISSION_MANAGER_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, PermissionManagerActivity.class, "/permissioncenter/route/permission_manager_activity", "PermissionCenter", null, -1, -2147483648));
    atlas.put("/PermissionCenter/route/PERSONAL_AD_MANAGER_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, PersonalAdManagerActivity.class, "/permissioncenter/route/personal_ad_manager_activity", "PermissionCenter", null, -1, -2147483648));
    atlas.put("/PermissionCenter/route/USER_INFO_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/permissioncenter/route/user_info_activity", "PermissionCenter", null, -1, -2147483648));
  }
}
