/*
 * Keeps one source and one target language in memory, each as a display name plus a code, starting
 * as Chinese to English. Each save overwrites both halves of one side, and nothing outlives the
 * process.
 */
package com.dev.module_translate.utils

object Scanning {

    private var scanning_from_CN = "中文"

    private var scanning_to_CN = "英语"

    private var scanning_from = "zh"
    private var scanning_to = "en"

    fun ScanFromToEnCn(): Pair<String, String> {
        return scanning_from_CN to scanning_to_CN
    }

    fun ScanFromToEn(): Pair<String, String> {
        return scanning_from to scanning_to
    }

    fun saveTo(toCN:String,to:String){
        scanning_to_CN = toCN
        scanning_to = to
    }

    fun saveFrom(fromCN:String,from:String){
        scanning_from_CN = fromCN
        scanning_from = from
    }
}
