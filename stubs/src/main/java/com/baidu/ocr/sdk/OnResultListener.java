package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Stand-in for the Baidu OCR SDK (a vendor SDK, not on any registry): the callback of a request.
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
