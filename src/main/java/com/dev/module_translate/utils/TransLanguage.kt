/*
 * Persists a source and a target language through MmkvUtils, each as a display name and a code
 * stored under separate keys. When a side was never saved, reads fall back to auto-detect as the
 * source and English as the target. It also offers fixed zh/ru pairs that ignore the stored
 * values.
 */
package com.dev.module_translate.utils

import com.torvato.lib_base.utils.MmkvUtils

/**
 * save key
 * */
private const val TRANS_FROM_CHINA_KEY = "TRANS_FROM_CHINA_KEY"
private const val TRANS_FROM_KEY = "TRANS_FROM_KEY"

private const val TRANS_TO_CHINA_KEY = "TRANS_TO_CHINA_KEY"
private const val TRANS_TO_KEY = "TRANS_TO_KEY"

object TransLanguage {

    const val AUTO = "auto"
    const val CHINESE = "zh"
    const val ENGLISH = "en"
    const val RUSSIAN = "ru" //俄罗斯

    private val CToR = CHINESE to RUSSIAN
    private val RToC = RUSSIAN to CHINESE


    fun getCToR(): Pair<String, String> {
        return CToR
    }


    fun getRToC(): Pair<String, String> {
        return RToC
    }


    /**
     * The name and the code are written as two independent entries, so save them together to keep
     * them matching.
     */
    fun saveFrom(fromCN: String, from: String) {
        MmkvUtils.save(TRANS_FROM_CHINA_KEY, fromCN)
        MmkvUtils.save(TRANS_FROM_KEY, from)
    }

    fun saveTo(toCN: String, to: String) {
        MmkvUtils.save(TRANS_TO_CHINA_KEY, toCN)
        MmkvUtils.save(TRANS_TO_KEY, to)
    }

    /**
     * 自动检测
     * */
    private fun getFromCN(): String {
        return MmkvUtils.get<String>(TRANS_FROM_CHINA_KEY, "自动检测")
    }

    private fun getFrom(): String {
        return MmkvUtils.get<String>(TRANS_FROM_KEY, "auto")
    }

    /**
     * 英语
     * */
    private fun getToCN(): String {
        return MmkvUtils.get<String>(TRANS_TO_CHINA_KEY, "英语")
    }

    private fun getTo(): String {
        return MmkvUtils.get<String>(TRANS_TO_KEY, "en")
    }


    /**
     * Returns the stored codes, with each side falling back on its own; after only saveFrom(...,
     * "zh"), the result is "zh" to "en".
     */
    fun CToR(): Pair<String, String> {
        return getFrom() to getTo()
    }

    /**
     * This returns the display names that match the codes given by the CToR() function above,
     * using the same per-side defaults.
     */
    fun CToRCN(): Pair<String, String> {
        return getFromCN() to getToCN()
    }
}
