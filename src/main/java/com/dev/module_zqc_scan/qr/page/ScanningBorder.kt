/*
 * Draws an animated scanning frame on a Canvas: a square outline centered in the given area,
 * thicker L-shaped marks at its four corners, and a gradient line that sweeps from the frame's top
 * to its bottom. An infinite transition drives one float linearly from 0 to 1 over 2000 ms, then
 * jumps back to 0. The Canvas draw block reads that value, so each animation frame triggers a
 * redraw. All geometry is recomputed from the canvas size on every draw.
 */
package com.dev.module_zqc_scan.qr.page

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.dev.module_zqc_scan.theme.ColorFF4879F3
import com.dev.module_zqc_scan.theme.ColorFF5274FF
import com.dev.module_zqc_scan.theme.ColorFF9EB9FC

@Composable
fun ScanningBorder(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition("")
    // Restart makes the sweep jump back to the top rather than travel back up; a value of 0.5 puts
    // the line halfway down the frame.
    val animation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = 2000, easing = LinearEasing),
            RepeatMode.Restart
        ),
        label = ""
    )

    Canvas(modifier) {
        val canvasWidth = size.width
        val canvasHeight = size.height
        // Both sides are taken from the canvas width, so the frame is a square 70% of the width
        // wide; a 1000 x 1600 px canvas gives a 700 px square.
        val rectWidth = 0.7f * canvasWidth
        val rectHeight = 0.7f * canvasWidth
        val strokeWidth = 1.dp.toPx()
        // Centers the square on both axes; in the 1000 x 1600 example the top-left corner is (150,
        // 450).
        val rectTopLeft =
            Offset((canvasWidth - rectWidth) / 2f, (canvasHeight - rectHeight) / 2f)
        val rectSize = Size(rectWidth, rectHeight)

        // 绘制四周边框的细线
        drawRect(
            color = ColorFF5274FF,
            topLeft = rectTopLeft,
            size = rectSize,
            style = Stroke(width = strokeWidth),
        )

        // 绘制四个角的粗线
        val cornerStrokeWidth = 3.dp.toPx()
        val cornerSize = 30.dp.toPx() // 四个角的线条长度
        val cornerColor = ColorFF5274FF
        // Each corner arm is shifted inward by half its stroke, so the thick stroke's outer edge
        // lies on the outline instead of straddling it; at 3 dp and density 3 that shift is 4.5
        // px.
        val cornerHalfStroke = cornerStrokeWidth / 2

        // 左上角
        drawLine(
            cornerColor,
            Offset(rectTopLeft.x, rectTopLeft.y + cornerHalfStroke),
            Offset(
                rectTopLeft.x + cornerSize,
                rectTopLeft.y + cornerHalfStroke
            ),
            cornerStrokeWidth
        )
        // Vertical arm of the top-left corner; every corner pairs one horizontal and one vertical
        // arm, each cornerSize long, meeting at the frame's corner point.
        drawLine(
            cornerColor,
            Offset(rectTopLeft.x + cornerHalfStroke, rectTopLeft.y),
            Offset(
                rectTopLeft.x + cornerHalfStroke,
                rectTopLeft.y + cornerSize
            ),
            cornerStrokeWidth
        )

        // 右上角
        drawLine(
            cornerColor,
            Offset(
                rectTopLeft.x + rectSize.width - cornerSize,
                rectTopLeft.y + cornerHalfStroke
            ),
            Offset(
                rectTopLeft.x + rectSize.width,
                rectTopLeft.y + cornerHalfStroke
            ),
            cornerStrokeWidth
        )
        // Right-side arms subtract the half stroke from the right edge, keeping the thick stroke
        // inside the frame.
        drawLine(
            cornerColor,
            Offset(
                rectTopLeft.x + rectSize.width - cornerHalfStroke,
                rectTopLeft.y
            ),
            Offset(
                rectTopLeft.x + rectSize.width - cornerHalfStroke,
                rectTopLeft.y + cornerSize
            ),
            cornerStrokeWidth
        )

        // 左下角
        drawLine(
            cornerColor,
            Offset(
                rectTopLeft.x + cornerHalfStroke,
                rectTopLeft.y + rectSize.height - cornerSize
            ),
            Offset(
                rectTopLeft.x + cornerHalfStroke,
                rectTopLeft.y + rectSize.height
            ),
            cornerStrokeWidth
        )
        // Bottom arms subtract the half stroke from the bottom edge, mirroring how the top arms
        // add it.
        drawLine(
            cornerColor,
            Offset(
                rectTopLeft.x,
                rectTopLeft.y + rectSize.height - cornerHalfStroke
            ),
            Offset(
                rectTopLeft.x + cornerSize,
                rectTopLeft.y + rectSize.height - cornerHalfStroke
            ),
            cornerStrokeWidth
        )

        // 右下角
        drawLine(
            cornerColor,
            Offset(
                rectTopLeft.x + rectSize.width - cornerSize,
                rectTopLeft.y + rectSize.height - cornerHalfStroke
            ),
            Offset(
                rectTopLeft.x + rectSize.width,
                rectTopLeft.y + rectSize.height - cornerHalfStroke
            ),
            cornerStrokeWidth
        )
        drawLine(
            cornerColor,
            Offset(
                rectTopLeft.x + rectSize.width - cornerHalfStroke,
                rectTopLeft.y + rectSize.height - cornerSize
            ),
            Offset(
                rectTopLeft.x + rectSize.width - cornerHalfStroke,
                rectTopLeft.y + rectSize.height
            ),
            cornerStrokeWidth
        )

        // Inset of the sweep line from each side of the frame, so the line spans the frame width
        // minus 40 dp.
        val lineWidth = 20.dp.toPx()
        val gradientBrush = Brush.horizontalGradient(
            listOf(ColorFF9EB9FC, ColorFF4879F3)
        )
        // Maps the 0..1 animation value to a distance below the frame's top; with a 700 px frame
        // and a value of 0.25 the line sits 175 px down.
        val lineYOffset = animation.value * rectHeight

        // Drawn last, so the sweep line paints over the outline and corner marks; it uses the same
        // thin 1 dp stroke as the outline.
        drawLine(
            brush = gradientBrush,
            start = Offset(rectTopLeft.x + lineWidth, rectTopLeft.y + lineYOffset),
            end = Offset(
                rectTopLeft.x + rectSize.width - lineWidth,
                rectTopLeft.y + lineYOffset
            ),
            strokeWidth = strokeWidth
        )
    }
}
