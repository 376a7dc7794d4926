package com.dev.module_translate_frag.interface_

/**
 * Receives the language the user picked.
 */
interface LanguageClickListener {
    /**
     * @param chinese 语言中文名
     * @param en  语言简称
     */
    fun click(chinese:String,en:String)
}
