package com.dev.module_ui_composable.theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

private val LightColors = lightColorScheme(
    primary = Color(0xFF1E6CFF),
    secondary = Color(0xFF5274FF),
    background = Color.White,
    surface = Color.White
)

/**
 * The app's Compose theme: the system's dynamic colours where the device has them (Android 12+) and
 * dynamicColor is on, else the app's blue.
 */
@Composable
fun JetComposableTheme(dynamicColor: Boolean = true, content: @Composable () -> Unit) {
    val colors = if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        dynamicLightColorScheme(LocalContext.current)
    } else {
        LightColors
    }
    MaterialTheme(colorScheme = colors, content = content)
}
