package com.dev.module_translate_frag.home.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Copies the route extras into the fields of [WenTransActivity], as arouter-compiler writes it. */
class `WenTransActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any?) {
    val substitute: WenTransActivity = target as WenTransActivity
    substitute.text = if (null == substitute.intent.extras) substitute.text
    else substitute.intent.extras!!.getString("WEN_TRANS_TEXT_KEY", substitute.text)
  }
}
