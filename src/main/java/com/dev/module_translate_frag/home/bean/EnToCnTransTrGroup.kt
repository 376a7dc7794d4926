/*
 * Bundles the example, similar_word and tr string lists into one value object.
 */
package com.dev.module_translate_frag.home.bean

data class EnToCnTransTrGroup(
    val example: List<String>,
    val similar_word: List<String>,
    val tr: List<String>
)
