package com.dev.module_zqc_scan.fragment.page

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The full-width row above the scan grid. */
@Composable
fun HomeDescription() {
    Text("更多识别", color = Color.White, fontSize = 16.sp, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp))
}

/** The full-width tip row of the scan grid. */
@Composable
fun HomeReminder() {
    Text("拍照前请保持光线充足、文字清晰", color = Color(0xFF999999), fontSize = 12.sp,
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp))
}
