package com.zs.easy.imgcompress.listener;

import java.io.File;

/**
 * Stand-in for EasyImgCompress (JitPack only): the callbacks of one compression.
 */
public interface OnCompressSinglePicListener {
    void onStart();

    void onSuccess(File file);

    void onError(String error);
}
