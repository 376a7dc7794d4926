/*
 * Fills ARouter's route atlas with the usermodule group's two activity routes,
 * DeleteAccountActivity and LoginActivity, keyed by path; neither declares parameter types, and
 * both keep the default priority -1 and extras Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenghuajueli.module_user.ui.DeleteAccountActivity;
import com.fenghuajueli.module_user.ui.LoginActivity;

import java.util.Map;

/**
 * The routes of group "usermodule", as arouter-compiler writes them; BaseApplication adds it.
 */
public class ARouter$$Group$$usermodule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/usermodule/route/USER_DELETE_ACCOUNT", RouteMeta.build(RouteType.ACTIVITY, DeleteAccountActivity.class, "/usermodule/route/user_delete_account", "usermodule", null, -1, -2147483648));
    atlas.put("/usermodule/route/USER_LOGIN", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/usermodule/route/user_login", "usermodule", null, -1, -2147483648));
  }
}
