/*
 * Keeps two string lists, core and other, together as one immutable value.
 */
package com.dev.module_translate_frag.home.bean

data class EnToCnTransTags(
    val core: List<String>,
    val other: List<String>
)
