/*
 * Holds three ph_ strings plus a list of EnToCnTransPart values as one value.
 */
package com.dev.module_translate_frag.home.bean

data class EnToCnTransSymbol(
    val parts: List<EnToCnTransPart>,
    val ph_am: String,
    val ph_en: String,
    val ph_other: String
)
