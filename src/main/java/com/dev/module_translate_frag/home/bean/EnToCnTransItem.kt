/*
 * Pairs one pos string with its list of EnToCnTransTrGroup entries as a value object.
 */
package com.dev.module_translate_frag.home.bean

data class EnToCnTransItem(
    val pos: String,
    val tr_group: List<EnToCnTransTrGroup>
)
