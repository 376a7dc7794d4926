package com.dev.module_file_scan.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * A click with or without a ripple; bounded keeps the ripple inside the element.
 */
fun Modifier.click(ripple: Boolean = true, bounded: Boolean = true, onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = if (ripple) ripple(bounded) else null,
        onClick = onClick
    )
}
