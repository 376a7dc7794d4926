package com.dev.module_picture_select.utils;

public class QuickClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * Whether this tap comes within 500 ms of the previous one.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean fast = currentTime - lastClickTime <= MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return fast;
    }
}
