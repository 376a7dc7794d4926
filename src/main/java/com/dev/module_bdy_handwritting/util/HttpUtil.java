package com.dev.module_bdy_handwritting.util;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking POST of a form body (such as "image=...") to a recognition API; the access token goes on
 * the URL.
 */
public class HttpUtil {
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    public static String post(String requestUrl, String accessToken, String params) throws Exception {
        Request request = new Request.Builder()
                .url(requestUrl + "?access_token=" + accessToken)
                .post(RequestBody.create(FORM, params))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
