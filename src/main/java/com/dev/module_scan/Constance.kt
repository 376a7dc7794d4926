/*
 * Key pair that BDScan.init hands to the OCR SDK.
 */
package com.dev.module_scan

const val BD_OCR_AK = "YOUR_BAIDU_OCR_API_KEY"
const val BD_OCR_SK = "YOUR_BAIDU_OCR_SECRET_KEY"
