/*
 * Groups a list of CnToEnTransMean entries under a single part_name string.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTransPart(
    val means: List<CnToEnTransMean>,
    val part_name: String
)
