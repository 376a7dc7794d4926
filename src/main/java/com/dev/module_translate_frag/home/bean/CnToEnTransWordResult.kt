/*
 * Combines the edict string with simple and synthesize meaning objects, neither of which is
 * declared nullable.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTransWordResult(
    val edict: String,
    val simple_means: CnToEnTransSimpleMeans,
    val synthesize_means: CnToEnTransSynthesizeMeans
)
