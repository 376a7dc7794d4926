package com.dev.module_scan.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A saved recognition other than an ID card: its type, images and time.
 */
public class OcrRecord extends BaseModel {
    public String name;
    public int type;
    public String imgPath;
    public String imgPath2;
    public String createDate;
}
