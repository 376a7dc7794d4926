/*
 * Reports only whether fetching a token succeeded or failed, with no payload.
 */
package com.dev.module_bdy_handwritting.listener;

/**介绍：
 * 获取token状态
 */
public interface TokenListener {
    void Success();
    void Failed();
}
