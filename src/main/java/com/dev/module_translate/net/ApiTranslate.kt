/*
 * Declares a Retrofit call that posts the form fields q, from, to, appid, salt and sign and
 * decodes the reply as a TranslateResult. It is suspend, so it must be called from a coroutine.
 */
package com.dev.module_translate.net

import com.dev.module_translate.entity.TranslateResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Baidu Fanyi's general text translation, under the base URL .../api/trans/.
 */
interface ApiTranslate {
    @FormUrlEncoded
    @POST("vip/translate")
    suspend fun translate(
        @Field("q") q: String,
        @Field("from") from: String,
        @Field("to") to: String,
        @Field("appid") appid: String,
        @Field("salt") salt: String,
        @Field("sign") sign: String
    ): TranslateResult
}
