/*
 * Ties a word_id and word_name to their CnToEnTransSymbolX list; all three fields are non-null.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTransSynthesizeMeans(
    val symbols: List<CnToEnTransSymbolX>,
    val word_id: String,
    val word_name: String
)
