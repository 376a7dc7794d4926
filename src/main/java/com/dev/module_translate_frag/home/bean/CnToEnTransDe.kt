/*
 * Holds a main string plus a sub list typed Any, so callers must cast its elements.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTransDe(
    val main: String,
    val sub: List<Any>
)
