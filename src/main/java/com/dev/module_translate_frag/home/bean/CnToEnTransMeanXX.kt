/*
 * Pairs a pinyin string with a list of CnToEnTransExp entries; both properties are non-null.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTransMeanXX(
    val exp: List<CnToEnTransExp>,
    val pinyin: String
)
