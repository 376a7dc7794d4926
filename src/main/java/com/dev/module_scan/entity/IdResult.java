package com.dev.module_scan.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One ID card as recognised: the front's fields, the back's fields and both images. The sides arrive
 * separately, so any field may still be empty.
 */
public class IdResult extends BaseModel {
    public String name;
    public String gender;
    public String ethnic;
    public String birthday;
    public String address;
    public String idNumber;
    public String frontImage;
    public String issueAuthority;
    public String expiryDate;
    public String backImage;
    public long createDate;

    /** The recognised fields, one "label:value" line each, in the order printed on the card. */
    public String getStringFormat() {
        StringBuilder sb = new StringBuilder();
        line(sb, "姓名", name);
        line(sb, "性别", gender);
        line(sb, "民族", ethnic);
        line(sb, "出生", birthday);
        line(sb, "住址", address);
        line(sb, "公民身份号码", idNumber);
        line(sb, "签发机关", issueAuthority);
        line(sb, "有效期限", expiryDate);
        return sb.toString();
    }

    private static void line(StringBuilder sb, String label, String value) {
        if (value != null && !value.isEmpty()) {
            sb.append(label).append(':').append(value).append('\n');
        }
    }
}
