/*
 * Fills the two @Autowired fields of WatchHistoryActivity from the intent extras stored under
 * their route keys. If either the extras or a key is missing, the field keeps its current value.
 */
package com.dev.module_translate_frag.home.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the route extras into the fields of [WatchHistoryActivity]. */
class `WatchHistoryActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: WatchHistoryActivity = target as WatchHistoryActivity
    // The key strings must match the private constants in WatchHistoryActivity. getString's
    // default argument keeps the old value when the key is absent.
    substitute.contentFrom = if (null == substitute.intent.extras) substitute.contentFrom
    else substitute.intent.extras!!.getString("HISTORY_CONTENT_FROM_KEY", substitute.contentFrom)
    substitute.contentTo = if (null == substitute.intent.extras) substitute.contentTo
    else substitute.intent.extras!!.getString("HISTORY_CONTENT_TO_KEY", substitute.contentTo)
  }
}
