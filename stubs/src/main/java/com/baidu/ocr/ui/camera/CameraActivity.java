package com.baidu.ocr.ui.camera;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the camera screen of the Baidu OCR SDK's ocr-ui module (vendor source, not on any
 * registry): takes a photo with CameraX, or picks one from the album, into the "outputFilePath"
 * extra and returns RESULT_OK. The camera is a device: where it can't start, the album still works.
 */
public class CameraActivity extends AppCompatActivity {
    private File output;
    private ImageCapture imageCapture;

    private final ActivityResultLauncher<String> album = registerForActivityResult(
            new ActivityResultContracts.GetContent(), this::copyPicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only outputFilePath is read. The SDK's camera screen also reads a content type extra to
        // choose its framing mask and crop step, and this one shows neither.
        output = new File(getIntent().getStringExtra("outputFilePath"));
        PreviewView preview = new PreviewView(this);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        bar.addView(button("相册", v -> album.launch("image/*")));
        bar.addView(button("拍照", v -> takePhoto()));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(preview);
        root.addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setContentView(root);
        try {
            ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
            future.addListener(() -> {
                try {
                    Preview use = new Preview.Builder().build();
                    use.setSurfaceProvider(preview.getSurfaceProvider());
                    ImageCapture capture = new ImageCapture.Builder().build();
                    future.get().bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, use, capture);
                    imageCapture = capture;
                } catch (Exception ignored) {
                    // no camera: the album remains
                }
            }, ContextCompat.getMainExecutor(this));
        } catch (Exception ignored) {
            // no camera: the album remains
        }
    }

    private TextView button(String text, android.view.View.OnClickListener click) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(18);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(click);
        return button;
    }

    private void takePhoto() {
        if (imageCapture == null) {
            Toast.makeText(this, "相机不可用，请从相册选择", Toast.LENGTH_SHORT).show();
            return;
        }
        imageCapture.takePicture(new ImageCapture.OutputFileOptions.Builder(output).build(),
                ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults results) {
                        // RESULT_OK goes back without a data intent. The SDK's screen also returns
                        // the content type it was started with, so a caller reading it finds no
                        // intent here.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ImageCaptureException e) {
                        Toast.makeText(CameraActivity.this, "拍照失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void copyPicked(Uri uri) {
        if (uri == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
        }
    }
}
