/*
 * Holds chenyu typed Any, so its shape is unchecked, beside a list of CnToEnTransMeanXX entries.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTransSimple(
    val chenyu: Any,
    val means: List<CnToEnTransMeanXX>
)
