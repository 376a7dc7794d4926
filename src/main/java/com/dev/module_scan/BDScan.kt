/*
 * Sets up two independent services: init requests a Baidu OCR access token with the key pair from
 * Constance.kt, and initFlowAb registers OcrDatabase with DBFlow under the name AppDatabase.
 */
package com.dev.module_scan

import android.content.Context
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.model.AccessToken
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager

object BDScan {

    fun init(context: Context, listener: OnResultListener<AccessToken?>) {
        // The token outcome reaches the caller only through listener, since this call returns
        // nothing.
        OCR.getInstance(context).initAccessTokenWithAkSk(listener, context, BD_OCR_AK, BD_OCR_SK)
    }

    fun initFlowAb(context: Context) {
        val databaseConfig = DatabaseConfig.builder(OcrDatabase::class.java).databaseName("AppDatabase").build()
        val flowConfig = FlowConfig.builder(context).addDatabaseConfig(databaseConfig).build()
        FlowManager.init(flowConfig)
    }
}
