/*
 * Wraps a list of CnToEnTransMeanX entries; data-class equality compares the whole list.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTransCy(
    val means: List<CnToEnTransMeanX>
)
