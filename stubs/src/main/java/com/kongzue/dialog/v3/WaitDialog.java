/*
 * Builds a plain platform Dialog holding a ProgressBar and the message, in place of the library's
 * themed wait dialog; the static current field tracks the one shown, and show closes it first.
 */
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for Kongzue DialogV3's wait dialog (JitPack only): one spinner with a message at a time,
 * not cancelable unless asked; show and dismiss may be called from any thread.
 */
public class WaitDialog {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Dialog current;

    private final Dialog dialog;

    private WaitDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static WaitDialog show(AppCompatActivity activity, String message) {
        dismiss();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        layout.addView(text);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        current = dialog;
        runOnMain(dialog::show);
        return new WaitDialog(dialog);
    }

    public WaitDialog setCancelable(boolean cancelable) {
        runOnMain(() -> dialog.setCancelable(cancelable));
        return this;
    }

    public static void dismiss() {
        Dialog dialog = current;
        current = null;
        if (dialog != null) {
            runOnMain(dialog::dismiss);
        }
    }

    static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
