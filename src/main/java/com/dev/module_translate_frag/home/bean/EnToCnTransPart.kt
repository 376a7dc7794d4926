/*
 * Value holder pairing a part string with its list of means strings.
 */
package com.dev.module_translate_frag.home.bean

data class EnToCnTransPart(
    val means: List<String>,
    val part: String
)
