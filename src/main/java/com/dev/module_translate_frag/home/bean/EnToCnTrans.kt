package com.dev.module_translate_frag.home.bean

/**
 * Pairs a lang string with an EnToCnTransWordResult; the data class supplies value equality and
 * copy().
 */
data class EnToCnTrans(
    val lang: String,
    val word_result: EnToCnTransWordResult
)
