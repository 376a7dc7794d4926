/*
 * Draws a white rounded header card with a back arrow at the left and a bold centered title, both
 * tinted by one color. Tapping the arrow calls onPopClick through rippleClickable, so the press
 * shows an unbounded ripple.
 */
package com.dev.module_translate_frag.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TopBarScreen(
    modifier: Modifier = Modifier,
    title: String,
    color: Color = Color.Black,
    onPopClick: () -> Unit
) {
    // The top padding comes before the background, so it leaves a gap above the card. The vertical
    // padding comes after it, so it sits inside the white area and adds to the card's height.
    Box(
        modifier = modifier
            .padding(top = 25.dp)
            .height(IntrinsicSize.Max)
            .background(Color.White, RoundedCornerShape(18.dp))
            .padding(vertical = 25.dp), contentAlignment = Alignment.Center
    ) {
        // Padding is applied before rippleClickable, so only the icon itself is clickable and the
        // 20 dp margins are not.
        Icon(
            painter = rememberVectorPainter(Icons.Rounded.ArrowBackIosNew),
            contentDescription = null, modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(horizontal = 20.dp)
                .rippleClickable(onClick = onPopClick),
            tint = color
        )
        // Fills the full width and centers its text, so the title is centered on the whole card
        // rather than on the space right of the arrow.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            color = color,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
