package com.dev.module_bdytranslate.util;

import android.util.Base64;

/**
 * Base64 for the request bodies of the cloud APIs: standard alphabet, no line breaks.
 */
public class Base64Util {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
