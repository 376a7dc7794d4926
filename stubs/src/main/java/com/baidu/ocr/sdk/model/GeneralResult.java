package com.baidu.ocr.sdk.model;

import java.util.List;

/**
 * Stand-in for the Baidu OCR SDK's general recognition answer: one entry per recognised line.
 */
public class GeneralResult extends OcrResponseResult {
    private final List<WordSimple> wordList;

    public GeneralResult(List<WordSimple> wordList) {
        this.wordList = wordList;
    }

    public List<WordSimple> getWordList() {
        return wordList;
    }
}
