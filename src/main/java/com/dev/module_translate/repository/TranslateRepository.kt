/*
 * Sends text to the translation HTTP API through a lazily built Retrofit client and wraps the
 * reply in TResult, choosing Success or Error by whether error_code is set.
 */
package com.dev.module_translate.repository

import com.blankj.utilcode.util.LogUtils
import com.dev.module_translate.entity.TResult
import com.dev.module_translate.entity.TranslateResult
import com.dev.module_translate.net.ApiTranslate
import com.dev.module_translate.utils.ErrorCode
import com.dev.module_translate.utils.MD5
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object TranslateRepository {

    /**
     * Built on first use; the interceptor logs each request's URL, body and headers, then sends it
     * unchanged.
     */
    private val apiTranslate by lazy {
        val client = OkHttpClient()
            .newBuilder()
            .addInterceptor {
                val request = it.request()
                    .newBuilder()
                    .build()
                LogUtils.d(
                    request.url, request.body, request.headers
                )
                it.proceed(request)
            }
            .build()

        Retrofit.Builder()
            .client(client)
            .baseUrl(System.getProperty("baidu.fanyi.host", "https://fanyi-api.baidu.com") + "/api/trans/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiTranslate::class.java)
    }

    /**
     * Defaults are evaluated in order, so the default sign hashes a fixed prefix, the query, this
     * call's salt and a fixed suffix.
     */
    suspend fun translate(
        query: String,
        from: String = "zh",
        to: String = "ru",
        appId: String = "YOUR_APP_ID",
        salt: String = System.currentTimeMillis().toString(),
        sign: String = MD5.md5(
            "YOUR_APP_ID" + query + salt + "YOUR_SECRET_KEY"
        )
    ): TResult<TranslateResult> {
        val result = apiTranslate.translate(
            query, from, to, appId, salt, sign
        )
        LogUtils.d(result.error_code, result.error_msg)
        // A null or empty error_code means success; any other code becomes Error with ErrorCode's
        // text for it.
        return if (result.error_code.isNullOrEmpty()) {
            TResult.Success(
                from, to,
                result.trans_result
            )
        } else {
            TResult.Error(
                result.error_code!!,
                ErrorCode.getError(result.error_code!!)
            )
        }
    }
}
