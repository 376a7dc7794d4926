/*
 * Holds a voice source and target language in memory as paired display names and codes, defaulting
 * to Chinese to English. The values are lost when the process ends.
 */
package com.dev.module_translate.utils

object VoiceLanguage {

    private var voice_from_CN = "中文"

    private var voice_to_CN = "英语"

    private var voice_from = "zh"
    private var voice_to = "en"

    fun VoiceFromToEnCn(): Pair<String, String> {
        return voice_from_CN to voice_to_CN
    }

    fun VoiceFromToEn(): Pair<String, String> {
        return voice_from to voice_to
    }

    fun saveTo(toCN:String,to:String){
        voice_to_CN = toCN
        voice_to = to
    }

    fun saveFrom(fromCN:String,from:String){
        voice_from_CN = fromCN
        voice_from = from
    }
}
