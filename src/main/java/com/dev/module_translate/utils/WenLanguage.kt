/*
 * Holds a source and target language in memory, starting as Chinese to English, and is lost when
 * the process ends.
 */
package com.dev.module_translate.utils

object WenLanguage {

    private var wen_from_CN = "中文"

    private var wen_to_CN = "英语"

    private var wen_from = "zh"
    private var wen_to = "en"

    /**
     * Returns the display names, while CToR returns the codes.
     */
    fun CFromR(): Pair<String, String> {
        return wen_from_CN to wen_to_CN
    }

    fun CToR(): Pair<String, String> {
        return wen_from to wen_to
    }

    fun saveTo(toCN:String,to:String){
        wen_to_CN = toCN
        wen_to = to
    }

    fun saveFrom(fromCN:String,from:String){
        wen_from_CN = fromCN
        wen_from = from
    }
}
