/*
 * Two overloads of a section title row. One shows a drawable resource icon, a gap of adjustable
 * width, then bold 15sp text in a chosen color. The other shows a fixed orange rounded bar, a 12dp
 * gap and bold 16sp dark text, then optional grey trailing text and icon, both shown by default. A
 * call that passes only text resolves to the second overload, because the first requires leftIcon.
 */
package com.dev.module_translate_frag.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 基础标题
 */
@Composable
fun BasicTitle(
    modifier: Modifier = Modifier,
    text: String,
    leftIcon: Int,
    color: Color = Color(0xff333333),
    spacerPadding: Dp = 12.dp
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // leftIcon must be a drawable resource id. No size is set, so the image draws at its
        // intrinsic size.
        Image(
            painter = painterResource(id = leftIcon),
            contentDescription = null,
            modifier = Modifier,
        )
        Spacer(modifier = Modifier.width(spacerPadding))
        // weight(1f) gives the title all width left after the icon and spacer.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = color,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * 基础标题
 */
@Composable
fun BasicTitle(
    modifier: Modifier = Modifier,
    text: String,
    showRightIcon: Boolean = true,
    showRightText: Boolean = true,
    rightIcon: ImageVector = Icons.Rounded.ArrowForwardIos,
    rightText: String = "查看全部",
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // ColorPainter has no intrinsic size, so the explicit 4x20dp size is what makes the bar
        // visible. A 2dp corner radius is half the width, so both ends are fully rounded.
        Image(
            painter = ColorPainter(Color(0xfff34e19)),
            contentDescription = null,
            modifier = Modifier
                .size(width = 4.dp, height = 20.dp)
                .clip(RoundedCornerShape(2.dp)),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Weight 1f pushes the trailing text and icon to the row's end, even though the row is
        // arranged from the start.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = Color(0xff333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        if (showRightText) {
            // The 10dp end padding stays even when the icon is hidden.
            Text(
                modifier = Modifier.padding(end = 10.dp),
                text = rightText,
                color = Color(0xffaeaeae),
                fontSize = 12.sp
            )
        }
        if (showRightIcon) {
            Icon(
                modifier = Modifier.size(12.dp),
                imageVector = rightIcon,
                contentDescription = null,
                tint = Color(0xffaeaeae)
            )
        }
    }
}
