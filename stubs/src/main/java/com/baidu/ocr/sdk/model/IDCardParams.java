package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR SDK's ID card request: the image and the card side.
 */
public class IDCardParams extends OcrRequestParams {
    public static final String ID_CARD_SIDE_FRONT = "front";
    public static final String ID_CARD_SIDE_BACK = "back";

    private String idCardSide = ID_CARD_SIDE_FRONT;

    public String getIdCardSide() {
        return idCardSide;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }
}
