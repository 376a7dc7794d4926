/*
 * Wraps a remote OCR service. initbdyKey fetches a key pair asynchronously, splits it into appKey
 * and secretKey, and then calls getToken; the token request stores access_token for later calls.
 * handWritingRecongnise reads an image file, Base64- and URL-encodes it, posts it synchronously
 * with the token through HttpUtil, and joins the returned text lines for the listener. request
 * runs OkHttp calls asynchronously and, depending on position, parses either a token response or a
 * multipart upload response. access_token is written on OkHttp's callback thread and read by
 * recognition calls, so a recognition must start after the token has been obtained.
 */
package com.dev.module_bdy_handwritting.util;

import android.content.Context;

import com.dev.module_bdy_handwritting.listener.ResultListener;
import com.sy.lib_secretkey.BaseCallBackListener;
import com.sy.lib_secretkey.SecretkeyUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 识别手写汉字
 */

public class BdyHandWritingTool {
    private String appKey;
    private String secretKey;
    /**
     * Set only by the position 1 response in request. Read by recognition and by the multipart
     * upload.
     */
    private String access_token;
    private String appId;
    private Context mContext;
    private Context context;


    // 获取token地址
    private final String TOKEN_URL = System.getProperty("baidu.aip.host", "https://aip.baidubce.com") + "/oauth/2.0/token";

    // 翻译地址
    private final String TRANSLATE_URL = System.getProperty("baidu.aip.host", "https://aip.baidubce.com") + "/rest/2.0/ocr/v1/handwriting";
    /**
     * Content type for the image part of the multipart upload in request position 2.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");


    public BdyHandWritingTool(Context context) {
        this.context = context;
    }

    /**
     * 初始化百度key，获取成功后请求token
     *
     * @param appIds    百度开放平台中的AppID
     * @param listeners 结果回调
     */
    public void initbdyKey(String merchantId, String appIds, String keyName, ResultListener listeners) {
        // The keys arrive asynchronously, and the token request starts only after they are split.
        // A failure is passed on to listeners.
        this.appId = appIds;
        SecretkeyUtils.getSecretkey(merchantId, keyName, new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String key) {
                // 分割api_key和secret_key
                String[] keys = SecretkeyUtils.formatKey(key);
                // The key string must split into at least two parts, or this indexing throws
                // inside the callback.
                appKey = keys[0];
                secretKey = keys[1];
                // The token request is chained here, so it runs only after both keys are set.
                getToken(listeners);
            }

            @Override
            public void onFailed(String msg) {
                System.out.println("onFailed========" + msg);
                listeners.Failed(msg);
            }

            @Override
            public void onHandlerStart() {
                System.out.println("onHandlerStart========");
            }
        });
    }

    /**
     * 获取access token
     *
     * @param listeners 结果回调
     */
    public void getToken(ResultListener listeners) {

        // The key pair travels in the query string of a GET. Position 1 selects the token branch
        // in request, and the listener gets Success with empty strings once access_token is set.
        request(TOKEN_URL + "?grant_type=client_credentials&client_id=" + appKey +
                "&client_secret=" + secretKey, 1, null, listeners);

    }

    public void handWritingRecongnise(File file, ResultListener listeners) {

        // Files above 3 * 1024 * 1024 = 3,145,728 bytes are rejected before reading, and the
        // listener is told why.
        if (file.length() > (3 * 1024 * 1024)) {
            listeners.Failed("选择的图片不能大于4M");
            return;
        }

        try {
            String filePath = file.getAbsolutePath();
            System.out.println("filePath========" + filePath);

            // Reads the whole file into memory before encoding.
            byte[] imgData = FileUtil.readFileByBytes(filePath);
            String imgStr = Base64Util.encode(imgData);
            // Base64 output can contain '+', '/' and '=', and URL encoding escapes them so the
            // form body keeps them intact.
            String params = "image=" + URLEncoder.encode(imgStr, "UTF-8");

            // A blocking call, so this method must run off the main thread. The token sent is
            // whatever the token response stored, and null if none has arrived yet.
            String json = HttpUtil.post(TRANSLATE_URL, access_token, params);
            if (json == null || json.isEmpty()) {
                listeners.Failed("识别失败!");
                return;
            }
            try {

                JSONObject resultObj = new JSONObject(json);
                // getJSONArray throws JSONException when words_result is absent, which lands in
                // the catch below. An empty array goes to the else branch.
                JSONArray wordsArray = resultObj.getJSONArray("words_result");
                if (wordsArray != null && wordsArray.length() > 0) {
                    String str = "";
                    // Lines are joined with a line break, e.g. "ab" and "cd" give "ab\ncd".
                    for (int i = 0; i < wordsArray.length(); i++) {
                        JSONObject wordsObj = wordsArray.getJSONObject(i);
                        str += (i > 0 ? "\n" : "") + wordsObj.getString("words");
                    }
                    // The second argument is always empty here, since this path yields recognized
                    // text only.
                    listeners.Success(str, "");

                } else {
                    listeners.Failed("翻译失败!");
                }

            } catch (JSONException e) {
                listeners.Failed("翻译失败!");
            }

        } catch (Exception e) {
            // Any other failure, such as a read or encoding error, ends with the same message.
            listeners.Failed("翻译失败!");
        }
    }

    /**
     * position 1: 获取token
     * position 2: 上传图片识别
     */
    public void request(String url, final int position, File file, ResultListener resultListener) {
        Request request = null;
        // Position 1 is a plain GET whose URL already carries the credentials.
        if (position == 1) {//获取
            //构建请求
            request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
        } else if (position == 2) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);

            // Position 2 uploads the file itself as a form part and sends the token in a header
            // rather than in the URL.
            builder.addFormDataPart("image", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));

            request = new Request.Builder()
                    .url(url)
                    .addHeader("access_token", access_token)
                    .post(builder.build())
                    .build();

        }

        // A new client for each call. enqueue runs the request asynchronously, so both listener
        // callbacks arrive on an OkHttp worker thread, not the main thread.
        OkHttpClient client = new OkHttpClient();
        //new call
        Call call = client.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("onResponse========" + e.getMessage());
                // A network failure reports the same generic message for both positions.
                resultListener.Failed("翻译失败!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body, so it can be called only once per response.
                String json = response.body().string();
                // token响应中含有access_token，不输出
                if (position != 1) {
                    System.out.println("onResponse========" + json);
                }
                if (position == 1) {//获取
                    if (json == null || json.isEmpty()) {
                        resultListener.Failed("翻译失败!");
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The token is stored before success is reported. A response without a
                        // token is reported as a failure.
                        access_token = jsonObject.getString("access_token");

                        //获取token成功
                        resultListener.Success("", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        resultListener.Failed("翻译失败!");
                    }

                } else if (position == 2) {//翻译
                    System.out.println("res======" + json);
                    if (json != null && !json.isEmpty()) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // getInt throws when error_code is absent. Only a zero code reads the
                            // source and target texts from data.
                            int errorCode = jsonObject.getInt("error_code");
                            if (errorCode == 0) {
                                //获取翻译结果成功
                                String src = jsonObject.getJSONObject("data").getString("sumSrc");
                                String dst = jsonObject.getJSONObject("data").getString("sumDst");
                                resultListener.Success(src, dst);

                            } else {
                                resultListener.Failed("翻译失败!");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        resultListener.Failed("翻译失败!");
                    }
                }


            }
        });
    }
}
