/*
 * Fixed ARGB colours for Compose, each named after its hex value.
 */
package com.dev.module_file_scan.theme

import androidx.compose.ui.graphics.Color

val ColorFF1E6CFF = Color(0xFF1E6CFF)
val ColorDADADA = Color(0xFFDADADA)
val ColorFF999999 = Color(0xFF999999)
val ColorFFE1EBFF = Color(0xFFE1EBFF)
val ColorFFF2F2F2 = Color(0xFFF2F2F2)
