package com.dev.module_bdytranslate.util;

import android.util.Log;

import com.dev.module_bdytranslate.listener.AnotherResultListener;
import com.sy.lib_secretkey.BaseCallBackListener;
import com.sy.lib_secretkey.SecretkeyUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Photo translation client. initbdyKey must have fetched a token before transLateToOtherLanguage
 * is called; otherwise nothing is sent and the listener is told the translation failed.
 */
public class BdyPhotoTranslateTool {
    private final String TOKEN_URL = System.getProperty("baidu.aip.host", "https://aip.baidubce.com") + "/oauth/2.0/token";
    private final String TRANSLATE_URL = System.getProperty("baidu.aip.host", "https://aip.baidubce.com") + "/file/2.0/mt/pictrans/v1";
    private String appKey;
    private String secretKey;
    private String access_token;
    private AnotherResultListener resultListener;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");


    /**
     * 获取 appKey 和 secretKey，成功后再请求 access_token
     */
    public void initbdyKey(String chineseName, String appKey) {
        SecretkeyUtils.getSecretkey(chineseName, appKey, new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String s) {
                String[] appAndSecretkey = SecretkeyUtils.formatKey(s);

                BdyPhotoTranslateTool.this.appKey = appAndSecretkey[0];
                BdyPhotoTranslateTool.this.secretKey = appAndSecretkey[1];
                // The token request reads appKey and secretKey, so it starts only after both are
                // stored.
                getToken();
            }

            @Override
            public void onFailed(String msg) {
                System.out.println("onFailed========" + msg);
            }

            @Override
            public void onHandlerStart() {
                System.out.println("onHandlerStart========");
            }
        });
    }

    private void getToken() {
        String url = TOKEN_URL + "?grant_type=client_credentials&client_id=" + appKey + "&client_secret=" + secretKey;
        // Position 1 is the token request; from, to and the file are ignored for it.
        requst(url, 1, "", "", null);
    }


    public void transLateToOtherLanguage(String from, String to, File picFile, AnotherResultListener resultListener) {
        this.resultListener = resultListener;
        // The limit is 1024*1024*3 = 3,145,728 bytes. A larger file is reported to the listener.
        if (picFile.length()>1024*1024*3){
            resultListener.Failed("选择的图片不能大于4M");
            return;
        }
        Log.d("aaaa1",TRANSLATE_URL);
        Log.d("aaaa3",from);
        Log.d("aaaa4",to);
        Log.d("aaaa5",picFile.toString());
        // access_token is read at call time, so a token request still in flight is not waited for:
        // without a token the listener is told at once.
        if (access_token == null) {
            resultListener.Failed("翻译失败!");
            return;
        }
        String url = TRANSLATE_URL + "?access_token=" + access_token;
        requst(url, 2, from, to, picFile);
    }



    // position 1：获取 access_token，2：图片翻译
    private void requst(String url, final int position, String from, String to, File picFile) {
        Request newCall = null;
        // Only positions 1 and 2 build a request.
        if (position == 1) {
            newCall = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
        } else if (position == 2) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("from", from);
            builder.addFormDataPart("to", to);
            builder.addFormDataPart("v", "3");
            // The image part is always labelled image/png, whatever the file holds.
            builder.addFormDataPart("image", picFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, picFile));

            newCall = new Request.Builder()
                    .url(url)
                    .addHeader("access_token", access_token)
                    .post(builder.build())
                    .build();
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(newCall).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("onResponse========" + e.getMessage());
                // A network failure gives the same generic message for both positions. The token
                // request can fail before any translation has set a listener.
                if (resultListener != null) {
                    resultListener.Failed("翻译失败!");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                // Token responses are not printed, so the token stays out of stdout.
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
                        // On a parse error any earlier token stays in place, and the failure is
                        // reported.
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
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        int error_code = jsonObject.getInt("error_code");
                        // Only error_code 0 counts as success. If error_code, data or a summary
                        // field is missing, the JSONException is reported as a failure.
                        if (error_code == 0) {
                            //sumSrc 原文
                            String srcString = jsonObject.getJSONObject("data").getString("sumSrc");
                            //sumDst 译文
                            String base64StrString = jsonObject.getJSONObject("data").getString("sumDst");
                            // sumSrc is passed as the source and sumDst as the target.
                            resultListener.Success(srcString,base64StrString);
                        } else {
                            resultListener.Failed("翻译失败!");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        resultListener.Failed("翻译失败!");
                    }
                }
            }
        });
    }
}
