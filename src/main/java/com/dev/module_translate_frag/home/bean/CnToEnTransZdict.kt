/*
 * Holds a word with its CnToEnTransSimple entry; detail is typed Any, so readers must cast it.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTransZdict(
    val detail: Any,
    val simple: CnToEnTransSimple,
    val word: String
)
