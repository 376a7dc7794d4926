/*
 * Holds four non-null strings, one named mean_id like the field in CnToEnTransMeanX.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTransLj(
    val lj_id: String,
    val ls: String,
    val ly: String,
    val mean_id: String
)
