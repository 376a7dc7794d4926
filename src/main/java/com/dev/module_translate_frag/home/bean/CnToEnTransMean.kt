/*
 * Holds a list of means strings plus part, text and word_mean strings.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTransMean(
    val means: List<String>,
    val part: String,
    val text: String,
    val word_mean: String
)
