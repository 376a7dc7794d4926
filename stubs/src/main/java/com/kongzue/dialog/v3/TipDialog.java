package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for Kongzue DialogV3's tip (JitPack only): a short message with its kind, closing by
 * itself after 1.5 s; may be shown from any thread.
 */
public class TipDialog {
    public enum TYPE {
        WARNING, SUCCESS, ERROR
    }

    private TipDialog() {
    }

    public static TipDialog show(AppCompatActivity activity, String message, TYPE type) {
        WaitDialog.runOnMain(() -> {
            TextView text = new TextView(activity);
            int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setText(message);
            text.setTextColor(type == TYPE.SUCCESS ? 0xFF2E7D32 : type == TYPE.WARNING ? 0xFFEF6C00 : 0xFFC62828);
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(text);
            dialog.show();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
            }, 1500);
        });
        return new TipDialog();
    }
}
