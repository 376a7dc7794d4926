/*
 * Unlike the SDK's BankCardResult, this has no card-type getter.
 */
package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR SDK's bank card answer.
 */
public class BankCardResult extends OcrResponseResult {
    private final String bankName;
    private final String bankCardNumber;

    public BankCardResult(String bankName, String bankCardNumber) {
        this.bankName = bankName;
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }
}
