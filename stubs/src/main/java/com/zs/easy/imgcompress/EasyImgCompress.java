package com.zs.easy.imgcompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Stand-in for EasyImgCompress (JitPack only): scales the picture so its longer side is at most
 * maxPx and re-encodes it as JPEG, lowering the quality until it fits maxSize KB. Works off the main
 * thread; the callbacks come on the main thread.
 */
public class EasyImgCompress {
    private final Context context;
    private final String path;
    private int maxPx = 1200;
    private int maxSizeKb = 200;
    private OnCompressSinglePicListener listener;

    private EasyImgCompress(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public static EasyImgCompress withSinglePic(Context context, String path) {
        return new EasyImgCompress(context, path);
    }

    public EasyImgCompress maxPx(int maxPx) {
        this.maxPx = maxPx;
        return this;
    }

    public EasyImgCompress maxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    public EasyImgCompress setOnCompressSinglePicListener(OnCompressSinglePicListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                main.post(() -> listener.onError("cannot decode " + path));
                return;
            }
            float scale = Math.min(1f, maxPx / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            int quality = 95;
            do {
                jpeg.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
                quality -= 10;
            } while (jpeg.size() > maxSizeKb * 1024 && quality > 10);
            File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                jpeg.writeTo(fos);
            } catch (Exception e) {
                main.post(() -> listener.onError(e.getMessage()));
                return;
            }
            main.post(() -> listener.onSuccess(out));
        }, "img-compress").start();
    }
}
