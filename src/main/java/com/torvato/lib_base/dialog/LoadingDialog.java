/*
 * Builds its view in code: a vertical, centred layout with a progress bar above an optional tip
 * text. The view is created once and reused by each show(String).
 */
package com.torvato.lib_base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The wait dialog of the base pages: a spinner with an optional tip, not cancelable.
 */
public class LoadingDialog extends Dialog {
    private final TextView tips;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24 dp converted to pixels, e.g. 72 px at density 3.0.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        tips = new TextView(context);
        layout.addView(tips);
        setContentView(layout);
        // Back presses and outside touches no longer close it; it closes only through code such as
        // dismiss.
        setCancelable(false);
    }

    public void show(String text) {
        tips.setText(text);
        // Null or empty text hides the tip, so only the spinner shows.
        tips.setVisibility(TextUtils.isEmpty(text) ? TextView.GONE : TextView.VISIBLE);
        show();
    }
}
