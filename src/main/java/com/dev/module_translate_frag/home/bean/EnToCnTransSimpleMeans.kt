/*
 * Groups one word_name with its exchange, symbols, tags and word_means lists; every property is
 * declared non-null.
 */
package com.dev.module_translate_frag.home.bean

data class EnToCnTransSimpleMeans(
    val exchange: EnToCnTransExchange,
    val from: String,
    val symbols: List<EnToCnTransSymbol>,
    val tags: EnToCnTransTags,
    val word_means: List<String>,
    val word_name: String
)
