/*
 * Translates spoken audio through a web API and configures the recorder that produces it.
 * initbdyKey looks up an app key and secret, then requests an access token that later calls read
 * from access_token; transLateToOtherLanguage posts JSON with from, to, a fixed "wav" format and
 * the caller's voice string. requst sends either request, chosen by position 1 or 2, and handles
 * replies on an OkHttp background thread, passing the source and target texts of a successful
 * reply to the latest stored listener. initRecord is separate: it sets up the recorder for 16 kHz,
 * 16-bit, mono WAV files in the app's cache directory.
 */
package com.dev.module_bdytranslate.util;

import android.app.Application;
import android.media.AudioFormat;

import com.dev.module_bdytranslate.listener.AnotherResultListener;
import com.sy.lib_secretkey.BaseCallBackListener;
import com.sy.lib_secretkey.SecretkeyUtils;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BdyVoiceTranslateTool {
    private final String TOKEN_URL = System.getProperty("baidu.aip.host", "https://aip.baidubce.com") + "/oauth/2.0/token";
    /**
     * Shares the host override of TOKEN_URL; only the path differs.
     */
    private final String TRANSLATE_URL = System.getProperty("baidu.aip.host", "https://aip.baidubce.com") + "/rpc/2.0/mt/v2/speech-translation";

    private String appKey;

    private String secretKey;

    /**
     * Null until a token reply has been parsed; translation calls check it before sending.
     */
    private String access_token;
    /**
     * Replaced by each translation call and read by every reply, including token replies.
     */
    private AnotherResultListener resultListener;


    /**
     * 获取 appKey 和 secretKey，成功后再请求 access_token
     */
    public void initbdyKey(String chineseName, String appKey) {
        // Asynchronous: the token is requested only after the key and secret arrive in onSuccess.
        SecretkeyUtils.getSecretkey(chineseName, appKey, new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String s) {
                String[] appAndSecretkey = SecretkeyUtils.formatKey(s);

                BdyVoiceTranslateTool.this.appKey = appAndSecretkey[0];
                BdyVoiceTranslateTool.this.secretKey = appAndSecretkey[1];
                getToken();
            }

            @Override
            public void onFailed(String msg) {
                // Only printed; access_token stays null, so translations are refused at once.
                System.out.println("onFailed========" + msg);
            }

            @Override
            public void onHandlerStart() {
                System.out.println("onHandlerStart========");
            }
        });
    }

    /**
     * Public, so it can be called again to fetch a fresh token with the stored key and secret; a
     * successful reply overwrites access_token.
     */
    public void getToken() {
        String url = TOKEN_URL + "?grant_type=client_credentials&client_id=" + appKey + "&client_secret=" + secretKey;
        requst(url, "", 1);
    }


    public void transLateToOtherLanguage(String from, String to,String voice, AnotherResultListener resultListener) {
        this.resultListener = resultListener;
        JSONObject params = new JSONObject();

        try {
            params.put("from", from);
            params.put("to", to);
            // The format is fixed to wav, matching the WAV format initRecord sets; voice is sent
            // exactly as the caller passes it.
            params.put("format", "wav");
            params.put("voice", voice);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String content = params.toString();
        // Until the token has arrived nothing is sent, and the listener is told at once.
        if (access_token == null) {
            resultListener.Failed("翻译失败!");
            return;
        }
        String url = TRANSLATE_URL + "?access_token=" + access_token;
        requst(url, content, 2);
    }


    // position 1：获取 access_token，2：语音翻译
    public void requst(String url, String content, final int position) {
        // The query string, which carries the token and credentials, is cut off before printing.
        System.out.println("uurl========" + url.split("\\?")[0] + "  content======" + content);
        // Plain application/json, without the charset parameter the text tool adds.
        MediaType JSON = MediaType.parse("application/json");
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
                // The body can be read only once; res feeds both branches.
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
                        // Throws when the reply lacks access_token, for example an error object,
                        // and the catch reports a failure.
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
                        // Voice failures use their own message, distinct from the token branch's
                        // generic one.
                        resultListener.Failed("语音翻译失败!");
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        // Success needs result.source and result.target; if either is missing, the
                        // JSONException is reported as a voice failure.
                        JSONObject result = jsonObject.getJSONObject("result");
                        String source = result.getString("source");
                        String target = result.getString("target");
                        resultListener.Success(source,target);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        resultListener.Failed("语音翻译失败!");
                    }
                }
            }
        });
    }

    /**
     * 语音录制初始化
     */
    public void initRecord(Application application, RecordResultListener recordResultListener) {
        // Init runs before the settings below are applied.
        RecordManager.getInstance().init(application,true);
        //设置录音格式
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.WAV);
        //设置录制文件路径
        RecordManager.getInstance().changeRecordDir(application.getCacheDir().getAbsolutePath());
        //配置录制配置项
        //设置录音采样率：16000
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));
        //设置录音编码：16位PCM
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        //单声道
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setChannelConfig(AudioFormat.CHANNEL_IN_MONO));
        //录音监听
        RecordManager.getInstance().setRecordResultListener(recordResultListener);
    }
}
