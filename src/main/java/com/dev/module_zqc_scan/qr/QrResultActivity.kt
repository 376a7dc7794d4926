/*
 * Shows a scanned text in QrResultScreen under the app theme, drawn edge to edge, and closes the
 * activity when the screen's callback fires.
 */
package com.dev.module_zqc_scan.qr

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.dev.module_ui_composable.theme.JetComposableTheme
import com.dev.module_zqc_scan.qr.page.QrResultScreen

class QrResultActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // A missing SCAN_RESULT extra becomes an empty string, so the screen always gets non-null
        // text.
        val result = intent.getStringExtra("SCAN_RESULT") ?: ""
        setContent {
            JetComposableTheme {
                QrResultScreen(result) {
                    finish()
                }
            }
        }
    }
}
