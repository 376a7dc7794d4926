/*
 * Declares shared Compose color constants, each named after its own ARGB hex value so name and
 * value match.
 */
package com.dev.module_zqc_scan.theme

import androidx.compose.ui.graphics.Color

val ColorFF242222 = Color(0xFF242222)
val ColorFF373737 = Color(0xFF373737)
val ColorFF5274FF = Color(0xFF5274FF)
val ColorFF41B035 = Color(0xFF41B035)
val ColorFF9EB9FC = Color(0xFF9EB9FC)
val ColorFF4879F3 = Color(0xFF4879F3)
val ColorFFF2F2F2 = Color(0xFFF2F2F2)
