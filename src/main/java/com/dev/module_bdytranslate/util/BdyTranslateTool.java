/*
 * Translates text through a web API in two asynchronous steps that must run in order. initbdyKey
 * looks up an app key and secret, stores them and then requests an access token, whose reply sets
 * access_token; transLateToOtherLanguage posts a JSON body of from, to and q with that token. Both
 * requests go through requst, chosen by position 1 or 2, and their replies are handled on an
 * OkHttp background thread. The listener stored by the latest translation call receives results
 * and failures, including token failures once a listener has been set.
 */
package com.dev.module_bdytranslate.util;

import android.util.Log;

import com.dev.module_bdytranslate.listener.ResultListener;
import com.sy.lib_secretkey.BaseCallBackListener;
import com.sy.lib_secretkey.SecretkeyUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BdyTranslateTool {
    /**
     * The host comes from the baidu.aip.host system property when it is set, else a fixed default,
     * so both endpoints move together.
     */
    private final String TOKEN_URL = System.getProperty("baidu.aip.host", "https://aip.baidubce.com") + "/oauth/2.0/token";
    private final String TRANSLATE_URL = System.getProperty("baidu.aip.host", "https://aip.baidubce.com") + "/rpc/2.0/mt/texttrans/v1";

    private String appKey;

    private String secretKey;

    /**
     * Null until the token reply has been parsed; it is set on the OkHttp thread and read by later
     * translation calls.
     */
    private String access_token;
    /**
     * Replaced by each translation call, so a reply still in flight is delivered to the newest
     * listener.
     */
    private ResultListener resultListener;


    /**
     * 获取 appKey 和 secretKey，成功后再请求 access_token
     */
    public void initbdyKey(String chineseName, String appKey) {
        // The lookup is asynchronous, so initbdyKey returns before any token exists; the token
        // request starts only from onSuccess.
        SecretkeyUtils.getSecretkey(chineseName, appKey, new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String s) {
                // Element 0 is taken as the app key and element 1 as the secret.
                String[] appAndSecretkey = SecretkeyUtils.formatKey(s);

                BdyTranslateTool.this.appKey = appAndSecretkey[0];
                BdyTranslateTool.this.secretKey = appAndSecretkey[1];
                getToken();
            }

            @Override
            public void onFailed(String msg) {
                // A failed lookup is only printed: no listener is told, and access_token stays
                // null, so later translations fail at once.
                System.out.println("onFailed========" + msg);
            }

            @Override
            public void onHandlerStart() {
                System.out.println("onHandlerStart========");
            }
        });
    }

    private void getToken() {
        // Client-credentials grant: key and secret travel in the query string of a GET, so the
        // body argument is empty.
        String url = TOKEN_URL + "?grant_type=client_credentials&client_id=" + appKey + "&client_secret=" + secretKey;
        requst(url, "", 1);
    }


    public void transLateToOtherLanguage(String from, String to,String q, ResultListener resultListener) {
        this.resultListener = resultListener;
        JSONObject params = new JSONObject();

        try {
            // A call such as from "en", to "zh", q "hello" yields a body like
            // {"from":"en","to":"zh","q":"hello"}.
            params.put("from", from);
            params.put("to", to);
            params.put("q", q);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String content = params.toString();
        // The token goes into both the query string and the access_token header. Until the token
        // has arrived nothing is sent, and the listener is told at once.
        if (access_token == null) {
            resultListener.Failed("翻译失败!");
            return;
        }
        String url = TRANSLATE_URL + "?access_token=" + access_token;
        requst(url, content, 2);
    }


    // position 1：获取 access_token，2：文本翻译
    private void requst(String url, String content, final int position) {
        // Only the part before '?' is printed, so the token and credentials in the query string
        // stay out of the log.
        System.out.println("uurl========" + url.split("\\?")[0] + "  content======" + content);
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        Request newCall = null;
        if (position == 1) {

            newCall = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
        } else if (position == 2) {

            newCall = new Request.Builder()
                    .url(url)
                    .addHeader("access_token", access_token)
                    .post(RequestBody.create(JSON, content))
                    .build();
        }
        // A new client is built for each request.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(newCall).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("onResponse========" + e.getMessage());
                // The token request can fail before any translation has set a listener.
                if (resultListener != null) {
                    resultListener.Failed("翻译失败!");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body once and consumes it, so res is the only copy
                // available to both branches.
                String res = response.body().string();
                if (position != 1) {
                    System.out.println("onResponse========" + res);
                }

                if (position == 1) {
                    if (res == null || res.isEmpty()) {
                        if (resultListener != null) {
                            resultListener.Failed("翻译失败!");
                        }
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        // A reply without access_token, such as an error object, throws here and
                        // is reported through the catch below.
                        access_token = jsonObject.getString("access_token");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (resultListener != null) {
                            resultListener.Failed("翻译失败!");
                        }
                    }
                } else if (position == 2) {
                    System.out.println("res======" + res);
                    if (res == null || res.isEmpty()) {
                        resultListener.Failed("翻译失败!");
                        Log.e("TAG", "翻译失败");
                        return;
                    }
                    try {
                        Log.e("TAG", "翻译成功");
                        JSONObject jsonObject = new JSONObject(res);
                        // Any error_code field marks a failure. 31201 reaches the listener with a
                        // too-many-characters message, other codes with the general one.
                        if (jsonObject.has("error_code")) {
                            int errorCode = jsonObject.getInt("error_code");
                            if (errorCode == 31201) {
                                resultListener.Failed("字符数超过单次上限，翻译失败，请尝试减少字数");
                            } else {
                                resultListener.Failed("翻译失败!");
                            }
                            Log.e("TAG", "翻译失败");
                            return;
                        }
                        Log.e("TAG", jsonObject.toString());
                        // Each trans_result item's dst is appended with a blank line after it:
                        // items "Hello" and "World" give "Hello\n\nWorld\n\n".
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = result.getJSONArray("trans_result");
                        int length = jsonArray.length();
                        // With an empty trans_result array neither Success nor Failed is called.
                        if (length > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonitem = jsonArray.getJSONObject(i);
                                String dst = jsonitem.getString("dst");
                                sb.append(dst).append("\n\n");
                            }
                            resultListener.Success(sb.toString());
                        }
                    } catch (JSONException e) {
                        // A missing result or dst field is reported as a failure.
                        e.printStackTrace();
                        resultListener.Failed("翻译失败!");
                    }
                }
            }
        });
    }
}
