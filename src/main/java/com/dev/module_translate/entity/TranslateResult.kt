/*
 * Translation response holder: language pair, summary strings, two TransResult lists, and a
 * nullable error code and message.
 */
package com.dev.module_translate.entity

data class TranslateResult(
    var from: String,
    var to: String,
    var sumSrc: String,
    var sumDst: String,
    var trans_result: List<TransResult>,
    var content:List<TransResult>,
    var error_code:String?,
    var error_msg:String?,
)
