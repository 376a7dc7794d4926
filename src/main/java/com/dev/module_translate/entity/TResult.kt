/*
 * Models a translation response as either Success or Error. isSuccess and isError each run their
 * callback only when the value is that variant, and do nothing otherwise.
 */
package com.dev.module_translate.entity

sealed interface TResult<out T> {
    data class Success(val from: String, val to: String, val trans_result: List<TransResult>) : TResult<TranslateResult>
    data class Error(val error_code:String, val error_msg:String):TResult<TranslateResult>
}

fun <T> TResult<T>.isSuccess(success:(String,String, List<TransResult>)->Unit ){
    if (this is TResult.Success) success(from,to, trans_result)
}

fun <T> TResult<T>.isError(error:(String,String)->Unit ){
    if (this is TResult.Error) error(error_code,error_msg)
}
