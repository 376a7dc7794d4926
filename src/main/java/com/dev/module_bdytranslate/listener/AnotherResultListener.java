/*
 * Callback receiving a source and translated text, or a failure message.
 */
package com.dev.module_bdytranslate.listener;

public interface AnotherResultListener {
    void Success(String source,String target);
    void Failed(String failed);
}
