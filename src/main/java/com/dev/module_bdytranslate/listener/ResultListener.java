/*
 * Callback receiving only the translated text, or a failure message.
 */
package com.dev.module_bdytranslate.listener;

public interface ResultListener{
    void Success(String target);
    void Failed(String failed);
}
