package com.baidu.ocr.sdk.model;

import java.util.Map;

/**
 * Stand-in for the Baidu OCR SDK's ID card answer: the fields of the side that was read.
 */
public class IDCardResult extends OcrResponseResult {
    private final Map<String, String> fields;

    public IDCardResult(Map<String, String> fields) {
        this.fields = fields;
    }

    private Word word(String label) {
        String value = fields.get(label);
        return value == null ? null : new Word(value);
    }

    public Word getName() {
        return word("姓名");
    }

    public Word getGender() {
        return word("性别");
    }

    public Word getEthnic() {
        return word("民族");
    }

    public Word getBirthday() {
        return word("出生");
    }

    public Word getAddress() {
        return word("住址");
    }

    public Word getIdNumber() {
        return word("公民身份号码");
    }

    public Word getIssueAuthority() {
        return word("签发机关");
    }

    /**
     * Gives the whole text after 有效期限, both dates, where the SDK gives only the expiry date.
     */
    public Word getExpiryDate() {
        return word("有效期限");
    }
}
