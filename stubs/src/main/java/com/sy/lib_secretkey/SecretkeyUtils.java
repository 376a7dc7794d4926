package com.sy.lib_secretkey;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's key service, which can't be had here. It never decodes the string it is
 * given: it answers, asynchronously like a network call, with the cloud credentials of the setting
 * "secretkey.value" (the stand-in server sets it to its own "apiKey:secretKey"), or onFailed without
 * that setting.
 */
public final class SecretkeyUtils {
    private SecretkeyUtils() {
    }

    public static void getSecretkey(String secret, String keyName, BaseCallBackListener<String> listener) {
        listener.onHandlerStart();
        String value = System.getProperty("secretkey.value");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (value == null || !value.contains(":")) {
                listener.onFailed("no key for " + keyName);
            } else {
                listener.onSuccess(value);
            }
        });
    }

    /** Splits a key answer into [apiKey, secretKey]. */
    public static String[] formatKey(String key) {
        return key.split(":", 2);
    }
}
