/*
 * Reports whether a context can still serve a request: an Activity, or a ContextWrapper wrapping
 * one directly, passes only while it is neither finishing nor destroyed.
 */
package com.dev.module_translate.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper cw = (ContextWrapper) context;
            if (cw.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) cw.getBaseContext();
                return !isDestroy(activity);
            }
        }
        // Other contexts have no activity to check and always pass.
        return true;
    }


    private static boolean isDestroy(Activity mActivity) {
        if (mActivity == null) return true;
        return mActivity.isFinishing()
                || mActivity.isDestroyed();
    }

}
