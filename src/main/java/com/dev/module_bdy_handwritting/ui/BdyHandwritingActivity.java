/*
 * Shows the handwriting screen, where a button opens a camera activity that saves its photo to a
 * fixed file in app storage. On a successful result, the photo is sent for recognition on a
 * background thread while a loading dialog shows, and the recognized text is written into the
 * first input field. onCreate requests the key and access token through the shared tool, and
 * recognition relies on that token having arrived. mHandler runs on the main thread and switches
 * the dialog on with message 0 and off with message 1.
 */
package com.dev.module_bdy_handwritting.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.dev.module_bdy_handwritting.databinding.ModuleBdyHandwritingXukunActivityHandwritingBinding;
import com.dev.module_bdy_handwritting.listener.ResultListener;
import com.dev.module_bdy_handwritting.util.BdyHandWritingTool;
import com.dev.module_bdy_handwritting.util.FileUtil;

import java.io.File;

import me.leefeng.promptlibrary.PromptDialog;

public class BdyHandwritingActivity extends AppCompatActivity {
    /**
     * Set in onCreate. Every later access to the views goes through it.
     */
    private ModuleBdyHandwritingXukunActivityHandwritingBinding binding;
    /**
     * 分类：手写文字
     */
    private final String type = "general";
    /**
     * Request code that onActivityResult matches to recognize the camera's result.
     */
    private static final int REQUEST_CODE_GENERAL_BASIC = 106;
    private Context context;
    private static final int TAKE_CAMERA_CODE = 0X00010010;
    private final String keyName = "com.dcyc.goodnote_baiduocr";
    private PromptDialog promptDialog;
    private final String appId = "YOUR_APP_ID";
    private String appKey;
    private String secretKey;
    private final String defaultSecretKey = "YOUR_SECRET_KEY";
    private BdyHandWritingTool bdyHandWritingTool;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleBdyHandwritingXukunActivityHandwritingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imageBack.setOnClickListener(v -> finish());
        binding.btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCameraPermission();
            }
        });

        // Created with the activity as context. The same instance serves both the key setup and
        // every later recognition.
        bdyHandWritingTool = new BdyHandWritingTool(this);
        // The key and then the token are fetched as the screen opens, so a recognition finds them.
        bdyHandWritingTool.initbdyKey(defaultSecretKey, appId, keyName, new ResultListener() {
            @Override
            public void Success(String str, String dst) {
            }

            @Override
            public void Failed(String msg) {
                ToastUtils.showShort(msg);
            }
        });

        // Created after the tool setup. The handler uses it only once a photo result arrives.
        promptDialog = new PromptDialog(this);

    }

    /**
     * Entry point for the photo button, which goes straight to takeCamera.
     */
    public void applyCameraPermission() {

        takeCamera();
    }

    /**
     * 调用相机
     */
    private void takeCamera() {
        Intent intent = new Intent(BdyHandwritingActivity.this, CameraActivity.class);
        // The camera activity writes its image to the same path that onActivityResult later reads,
        // so both sides must get it from getSaveFile.
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(BdyHandwritingActivity.this));
        intent.putExtra("contentType",
                type);
        startActivityForResult(intent, REQUEST_CODE_GENERAL_BASIC);
    }

    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GENERAL_BASIC && resultCode == RESULT_OK) {
            // Message 0 shows the loading dialog before the background work starts.
            mHandler.sendEmptyMessage(0);
            String filePath = FileUtil.getSaveFile(BdyHandwritingActivity.this);
            System.out.println("filePath==============" + filePath);
            // Recognition does blocking file and network work, so it runs off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bdyHandWritingTool.handWritingRecongnise(new File(filePath), new ResultListener() {
                        @Override
                        public void Success(String str, String dst) {
                            // Sending message 1 through the handler moves the dismiss onto the
                            // main thread from this worker thread.
                            mHandler.sendEmptyMessage(1);
                            // 识别在子线程中回调，更新界面需切回主线程
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.etWord1.setText(str);
                                }
                            });
                        }

                        @Override
                        public void Failed(String msg) {
                            // Sends message 1 on failure as well, so the dialog also closes on
                            // this path.
                            mHandler.sendEmptyMessage(1);
                            ToastUtils.showShort(msg);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it binds to
     * that thread's looper, the main one. Message codes other than 0 and 1 are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    promptDialog.showLoading("请求翻译中...");
                    break;
                case 1:
                    promptDialog.dismiss();
                    break;
            }
        }
    };


}
