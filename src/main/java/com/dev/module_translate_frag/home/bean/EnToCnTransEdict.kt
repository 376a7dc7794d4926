package com.dev.module_translate_frag.home.bean

/**
 * Holds a word string with its EnToCnTransItem list; equality and hashCode cover both fields.
 */
data class EnToCnTransEdict(
    val item: List<EnToCnTransItem>,
    val word: String
)
