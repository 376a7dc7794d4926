/*
 * Pairs a word_symbol string with its CnToEnTransPart list; data-class equality compares both by
 * value.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTransSymbol(
    val parts: List<CnToEnTransPart>,
    val word_symbol: String
)
