/*
 * Groups a list of CnToEnTransDe entries with a pos string; neither property is nullable.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTransExp(
    val des: List<CnToEnTransDe>,
    val pos: String
)
