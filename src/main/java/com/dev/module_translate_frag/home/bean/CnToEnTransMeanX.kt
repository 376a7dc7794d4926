/*
 * Nests a CnToEnTransLj list; part_id is typed Any, unlike the String ids beside it.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTransMeanX(
    val cy_id: String,
    val ljs: List<CnToEnTransLj>,
    val mean_id: String,
    val part_id: Any,
    val word_mean: String
)
