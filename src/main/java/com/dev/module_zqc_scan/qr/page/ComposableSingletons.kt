package com.dev.module_zqc_scan.qr.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Members of an object are created once, so every use shares the same label lambda.
 */
object ComposableSingletons {
    object QrResultScreenKt {
        // Label of the copy button
        val lambda1: @Composable (RowScope.() -> Unit) = {
            Text("复制", fontSize=16.sp)
        }
    }
}
