/*
 * Holds one database version constant, currently 1.
 */
package com.dev.module_scan;

public class OcrDatabase {

    /**
     * 每当修改了对象或表的结构时，都需要增加版本号
     */
    public static final int VERSION = 1;
}
