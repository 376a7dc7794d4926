package com.dev.module_picture_select.activity;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.torvato.lib_base.utils.MyStatusBarUtils;

/**
 * The base of the media selection screens.
 */
public class BaseSelectActivity extends AppCompatActivity {

    /**
     * Colours the status bar ("#RRGGBB"), with dark icons on a light colour.
     */
    public void setStatusBarWhite(Activity activity, String color) {
        MyStatusBarUtils.setStatusBar(activity, color);
    }
}
