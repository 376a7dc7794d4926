package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR SDK's answer: the JSON the cloud answered.
 */
public class OcrResponseResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }
}
