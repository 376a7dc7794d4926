/*
 * Groups id strings, word_symbol, xg and a cys list; parts is List<Any>, so elements are untyped.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTransSymbolX(
    val cys: List<CnToEnTransCy>,
    val parts: List<Any>,
    val symbol_id: String,
    val word_id: String,
    val word_symbol: String,
    val xg: String
)
