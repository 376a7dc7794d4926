package com.dev.module_bdytranslate.util

import com.blankj.utilcode.util.ToastUtils
import com.torvato.lib_base.user.UserInfoUtils
import com.torvato.lib_base.utils.MmkvUtils

/**
 * The free allowance of the cloud translations: a user who is not a member may translate
 * FREE_WORD_LIMIT characters in all; members have no limit. Safe off the main thread.
 */
object TranslateUtil {
    const val FREE_WORD_LIMIT = 500
    private const val WORD_COUNT_KEY = "bdy_translate_word_count"

    @JvmStatic
    fun isReachingLimit(): Boolean {
        if (UserInfoUtils.getInstance().isVip) return false
        val reached = MmkvUtils.get(WORD_COUNT_KEY, 0) >= FREE_WORD_LIMIT
        if (reached) makeToast("免费翻译字数已用完，开通会员可无限使用")
        return reached
    }

    @JvmStatic
    @Synchronized
    fun saveWordCount(count: Int) {
        MmkvUtils.save(WORD_COUNT_KEY, MmkvUtils.get(WORD_COUNT_KEY, 0) + count)
    }

    @JvmStatic
    fun makeToast(text: String) {
        ToastUtils.showShort(text)
    }
}
