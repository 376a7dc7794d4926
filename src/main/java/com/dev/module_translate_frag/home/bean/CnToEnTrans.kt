/*
 * Data holder pairing a lang string with a nested CnToEnTransWordResult; both properties are
 * read-only.
 */
package com.dev.module_translate_frag.home.bean

data class CnToEnTrans(
    val lang: String,
    val word_result: CnToEnTransWordResult
)
