/*
 * Shows the QR camera screen inside the Compose theme and passes each successful scan to
 * QrResultActivity. The scanned text goes in the "SCAN_RESULT" extra. This activity finishes after
 * it starts the result screen or when the camera screen's press callback fires, so going back does
 * not reopen the camera.
 */
package com.dev.module_zqc_scan.qr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.dev.module_ui_composable.theme.JetComposableTheme
import com.dev.module_zqc_scan.qr.page.QrCamera

class QrCameraActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            JetComposableTheme() {
                // onPress finishes the activity and returns to whatever launched it, while scan
                // errors get an empty handler here.
                QrCamera(
                    onPress = {
                        finish()
                    },
                    onQrCodeScanned = { qrCodeData ->
                        // Start QrResultActivity with the scanned QR code data
                        val intent = Intent(this, QrResultActivity::class.java)
                        intent.putExtra("SCAN_RESULT", qrCodeData)
                        startActivity(intent)
                        finish() // Finish QrCameraActivity
                    },
                    onQrCodeError = {}
                )
            }
        }
    }

    // Helper function for navigation using Intent

    private inline fun <reified T: Activity> navigateActivity(extraData: String? = null) {
        // The extra is put even when extraData is null, so the receiver finds a SCAN_RESULT key
        // holding null rather than no key.
        val intent = Intent(this, T::class.java).apply {
            putExtra("SCAN_RESULT", extraData)
        }
        startActivity(intent)
        // Finishing after startActivity keeps this activity off the back stack.
        finish() // Finish the current activity
    }


}
