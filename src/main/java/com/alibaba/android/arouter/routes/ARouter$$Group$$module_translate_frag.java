/*
 * Fills ARouter's route atlas with the four routes of the module_translate_frag group, two
 * fragments and two activities, each keyed by its path. The two activity routes also carry a map
 * from each extra name they accept to its type code, 8 for all of them; the fragment routes carry
 * none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dev.module_translate_frag.home.activity.WatchHistoryActivity;
import com.dev.module_translate_frag.home.activity.WenTransActivity;
import com.dev.module_translate_frag.home.fragment.HistoryFragment;
import com.dev.module_translate_frag.home.fragment.TwoFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The routes of group "module_translate_frag", as arouter-compiler writes them; BaseApplication adds it.
 */
public class ARouter$$Group$$module_translate_frag implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A RouteType.FRAGMENT route gives back a new fragment from navigation instead of starting a
    // screen.
    atlas.put("/module_translate_frag/route/HOME_HISTORY", RouteMeta.build(RouteType.FRAGMENT, HistoryFragment.class, "/module_translate_frag/route/home_history", "module_translate_frag", null, -1, -2147483648));
    atlas.put("/module_translate_frag/route/HOME_TWO", RouteMeta.build(RouteType.FRAGMENT, TwoFragment.class, "/module_translate_frag/route/home_two", "module_translate_frag", null, -1, -2147483648));
    // Double-brace initialisation: an anonymous HashMap subclass whose initializer adds both extra
    // names before the meta is built.
    atlas.put("/module_translate_frag/route/HOME_WATCH_HISTORY", RouteMeta.build(RouteType.ACTIVITY, WatchHistoryActivity.class, "/module_translate_frag/route/home_watch_history", "module_translate_frag", new HashMap<String, Integer>() {{put("HISTORY_CONTENT_FROM_KEY", 8); put("HISTORY_CONTENT_TO_KEY", 8); }}, -1, -2147483648));
    atlas.put("/module_translate_frag/route/WEN_TRANS", RouteMeta.build(RouteType.ACTIVITY, WenTransActivity.class, "/module_translate_frag/route/wen_trans", "module_translate_frag", new HashMap<String, Integer>() {{put("WEN_TRANS_TEXT_KEY", 8); }}, -1, -2147483648));
  }
}
