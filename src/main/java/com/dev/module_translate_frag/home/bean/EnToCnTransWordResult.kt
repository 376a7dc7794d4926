/*
 * Wrapper whose single non-null property holds the whole EnToCnTransSimpleMeans tree.
 */
package com.dev.module_translate_frag.home.bean

data class EnToCnTransWordResult(
    val simple_means: EnToCnTransSimpleMeans
)
