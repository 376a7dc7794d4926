/*
 * Immutable holder of four string lists, with value equality and copy from the data class.
 */
package com.dev.module_translate_frag.home.bean

data class EnToCnTransExchange(
    val word_done: List<String>,
    val word_ing: List<String>,
    val word_past: List<String>,
    val word_third: List<String>
)
