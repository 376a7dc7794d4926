/*
 * Fetches a key pair through SecretkeyUtils, trades it for an access_token over HTTP, then uses
 * that token to create document translation tasks. initbdyKey starts the chain. Its success
 * callback stores appKey and secretKey and calls getToken, which sends a GET through requst. The
 * parsed token goes into the shared access_token field and is handed to the caller's
 * LoadSucessListener. getTaskId posts a JSON task with that token, so it has to run after the
 * token callback has fired; replies arrive on background threads.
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

public class BdyWdTranslateTool {


    // client_id 为AK， client_secret 为SK
    private String appKey;
    private String secretKey;

    /**
     * The host part of each endpoint comes from the system property read here, with a fixed
     * default, so all three URLs change together when it is set.
     */
    private  final String TOKEN_URL = System.getProperty("baidu.aip.host", "https://aip.baidubce.com") + "/oauth/2.0/token";
    // 查询文档翻译任务
    private final String TRANSLATE_URL = System.getProperty("baidu.aip.host", "https://aip.baidubce.com") + "/rpc/2.0/mt/v2/doc-translation/query";
    // 创建文档翻译任务
    private final String TRANSLATE_CREAT_URL = System.getProperty("baidu.aip.host", "https://aip.baidubce.com") + "/rpc/2.0/mt/v2/doc-translation/create";

    /**
     * Stays null until requst's position 1 branch parses a token reply. It is then sent as the
     * access_token header and passed to HttpUtil.post. It is written on an OkHttp callback thread.
     */
    private String access_token;

    private ResultListener resultListener;
    private LoadSucessListener sucessListener;


    /**
     * 初始化 获取bdyKey
     */
    public void initbdyKey(String bdyName,String bdyPasswd,LoadSucessListener sucessListener){

        // getSecretkey answers through this callback, so initbdyKey returns before any key is
        // known. onFailed and onHandlerStart only print, and the caller's listener is not called
        // on failure.
        SecretkeyUtils.getSecretkey(bdyName, bdyPasswd, new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // The first two entries of the array from formatKey become appKey and secretKey,
                // in that order.
                String[] bdyCode = SecretkeyUtils.formatKey(data);
                appKey=bdyCode[0];
                secretKey=bdyCode[1];
                // The same listener is passed along, so it finally receives the access_token
                // string rather than the key data.
                getToken(sucessListener);//获取access_token
            }

            @Override
            public void onFailed(String msg) {
                System.out.println("onFailed========"+msg);
            }

            @Override
            public void onHandlerStart() {
                System.out.println("onHandlerStart========");


            }
        });

    }


    /**
     * 用 API Key 和 Secret Key 获取 access_token，结果通过监听回调
     */
    private void getToken(LoadSucessListener sucessListener) {


        // The credentials travel in the query string of a client_credentials grant, as
        // TOKEN_URL?grant_type=client_credentials&client_id=AK&client_secret=SK.
        String url = TOKEN_URL +
                "?grant_type=client_credentials" +
                "&client_id=" + appKey +
                "&client_secret=" + secretKey;

        // Position 1 makes requst build a GET, so the empty content is never sent.
        requst(url, "",1,sucessListener);
    }


    /**
     * 创建文档翻译任务，返回结果通过监听回调
     *
     * @param from                   源语言
     * @param to                     目标语言
     * @param input_content          文档内容
     * @param input_format           文档格式
     * @param input_filename         文档文件名
     * @param formats                输出格式
     * @param output_filename_prefix 输出文件名前缀
     */
    public void getTaskId(String from, String to, String input_content, String input_format, String input_filename, JSONArray formats, String output_filename_prefix,
                                 LoadSucessListener sucessListener){

        // Builds a body shaped as {from, to, input:{content, format, filename}, output:{formats,
        // filename_prefix}}. On a JSONException the trace is printed and whatever was already put
        // is still sent.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("from", from);
            jsonData.put("to", to);

            JSONObject input = new JSONObject();
            input.put("content", input_content);
            input.put("format", input_format );
            input.put("filename", input_filename);
            jsonData.put("input", input);

            JSONObject output = new JSONObject();
            output.put("formats", formats);
            output.put("filename_prefix", output_filename_prefix);
            jsonData.put("output", output);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        String finalContent = jsonData.toString();

        //不要在主线程执行操作
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // HttpUtil.post returns its reply as a value, so it runs on this new thread
                    // and the listener is called on that thread too. access_token is read here at
                    // run time and is null if no token has been fetched yet. Exceptions are
                    // printed and the listener is not called.
                    String result = HttpUtil.post(TRANSLATE_CREAT_URL, access_token, finalContent);
                    if (sucessListener!=null){
                        sucessListener.loadSucess(result);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();



    }



    // 异步请求：1 获取access_token，2 翻译结果，3 原样回调结果
    private void requst(String uurl,String content ,int position,LoadSucessListener sucessListener){

        // Only the part before the first "?" is printed, so the client_id and client_secret of a
        // token URL stay out of stdout.
        System.out.println("uurl========"+uurl.split("\\?", 2)[0]+"  content======"+content);

        OkHttpClient okHttpClient = new OkHttpClient();

        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

        Request request=null;

        // Position 1 is a plain GET. Positions 2 and 3 build the same POST with the token header
        // and a JSON body, and differ only in how onResponse treats the reply.
        if (position==1){


            request = new Request.Builder()

                    .url(uurl)

                    .get()

                    .build();

        }else if (position==2){

            request = new Request.Builder()
                    .url(uurl)
                    .addHeader("access_token",access_token)
                    .post(RequestBody.create(MEDIA_TYPE_JSON,content))
                    .build();

        }else if (position==3){

            request = new Request.Builder()
                    .url(uurl)
                    .addHeader("access_token",access_token)
                    .post(RequestBody.create(MEDIA_TYPE_JSON,content))
                    .build();

        }






        // enqueue returns at once and both callbacks run on an OkHttp worker thread, so listeners
        // must not touch Android views directly.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("onResponse========"+e.getMessage());

                // Nothing sets resultListener, so it may be null here.
                if (resultListener != null) {
                    resultListener.Failed("翻译失败!");
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A response body can be read once, so the text is kept in result and reused by
                // every branch.
                String result = response.body().string();
                // The token reply is not printed, which keeps access_token out of the log.
                if (position!=1){
                    System.out.println("onResponse========"+result);
                }

                if (position==1){


                    if (result==null || result.isEmpty()){


                        if (resultListener != null) {
                            resultListener.Failed("翻译失败!");
                        }

                    }else {

                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            // getString throws when the key is absent, as in an error reply. The
                            // catch then prints the trace and the listener gets nothing.
                            access_token = jsonObject.getString("access_token");

                            if (sucessListener!=null){
                                sucessListener.loadSucess(access_token);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                }else if (position==2){

                    System.out.println("res======" + result);

                    if (result==null || result.isEmpty()) {

                        resultListener.Failed("翻译失败!");
                        Log.e("TAG", "翻译失败");
                        return;
                    }
                    try {
                        Log.e("TAG", "翻译成功");
                        JSONObject jsonRes = new JSONObject(result);

                        // Any error_code ends handling here. Code 31201 reaches resultListener,
                        // and other codes are just logged.
                        if (jsonRes.has("error_code")){
                            int code = jsonRes.getInt("error_code");
                            if (code == 31201) {
                                //字符数超过单次上限
                                resultListener.Failed("字符数超过单次上限，翻译失败，请尝试减少字数");
                            }
                            Log.e("TAG", "翻译失败");
                            return;
                        }

                        Log.e("TAG", jsonRes.toString());

                        JSONObject jsonRes1 = jsonRes.getJSONObject("result");
                        JSONArray jf = jsonRes1.getJSONArray("trans_result");



                        // Each "dst" is followed by a blank line, e.g. trans_result
                        // [{dst:"Hi"},{dst:"Yo"}] gives "Hi\n\nYo\n\n". An empty array sends no
                        // callback at all.
                        if (jf.length() > 0) {



                            StringBuilder sb = new StringBuilder();


                            for (int i = 0; i < jf.length(); i++) {
                                JSONObject j0 = jf.getJSONObject(i);
                                String _ret = j0.getString("dst");
                                sb.append(_ret).append("\n\n");


                            }

                            resultListener.Success(sb.toString());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                else if (position==3){

                    // Position 3 hands the raw body to the listener without parsing it, error
                    // replies included.
                    if (sucessListener!=null){
                        sucessListener.loadSucess(result);

                    }

                }


            }
        });


    }




    public void setSucessListener(LoadSucessListener sucessListener) {
        this.sucessListener = sucessListener;
    }

    /**
     * A single callback carries the result of whichever step it was passed to: the access_token
     * after initbdyKey, or the raw reply text from getTaskId or from requst's position 3.
     */
    public interface LoadSucessListener{

        void loadSucess(String result);

    }




}
