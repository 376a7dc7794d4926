/*
 * Holds a word_name, its from string, meaning strings and CnToEnTransSymbol entries, all
 * immutable.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTransSimpleMeans(
    val from: String,
    val symbols: List<CnToEnTransSymbol>,
    val word_means: List<String>,
    val word_name: String
)
