/*
 * Callback pair for requests: Success carries recognized text plus a second result string, and
 * Failed carries a message.
 */
package com.dev.module_bdy_handwritting.listener;

/**
 * 请求翻译接口返回接口
 */
public interface ResultListener {
    void Success(String str, String dst);

    void Failed(String msg);
}
