package com.dev.module_bdy_handwritting.util;

import android.util.Base64;

/**
 * Base64 for the image of a recognition request: standard alphabet, no line breaks.
 */
public class Base64Util {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
