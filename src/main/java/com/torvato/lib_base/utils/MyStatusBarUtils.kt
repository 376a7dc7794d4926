package com.torvato.lib_base.utils

import android.app.Activity
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.blankj.utilcode.util.BarUtils

object MyStatusBarUtils {
    /**
     * Colours the status bar ("#RRGGBB" or "#AARRGGBB"); a light colour gets dark status icons.
     */
    @JvmStatic
    fun setStatusBar(activity: Activity, color: String) {
        val value = Color.parseColor(color)
        BarUtils.setStatusBarColor(activity, value)
        BarUtils.setStatusBarLightMode(activity, Color.alpha(value) < 128 || ColorUtils.calculateLuminance(value) > 0.5)
    }
}
