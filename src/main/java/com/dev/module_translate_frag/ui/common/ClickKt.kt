/*
 * Supplies two click modifiers, one with no press indication and one with a ripple of 25 dp
 * radius. Both call clickable inside composed, so each modified element remembers its own
 * interaction source.
 */
package com.dev.module_translate_frag.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // Remembered so the same interaction source, and its press state, is kept across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = { onClick() }
    )
}

fun Modifier.rippleClickable(
    bounded: Boolean = false,
    onClick: () -> Unit
): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    // Unbounded by default, so the ripple can draw past the element's edges.
    @Suppress("DEPRECATION_ERROR") val indication = rememberRipple(bounded, 25.dp)
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        onClick = { onClick() }
    )
}
