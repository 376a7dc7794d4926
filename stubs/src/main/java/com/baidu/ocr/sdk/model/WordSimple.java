package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR SDK's recognised line of general recognition.
 */
public class WordSimple extends Word {
    public WordSimple(String words) {
        super(words);
    }
}
