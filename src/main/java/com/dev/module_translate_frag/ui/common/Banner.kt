/*
 * Shows an endlessly scrolling carousel of banner images with a small two-position progress bar
 * drawn over its bottom edge. The pager reports Int.MAX_VALUE pages and maps each one back onto
 * the banners array by modulo, so swiping never reaches an end. The bar is drawn by a Canvas that
 * reads the same pager state and passes a shifted thumb position to drawIndicator.
 */
package com.dev.module_translate_frag.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun BannerScreen(banners: Array<BannerModel>, modifier: Modifier = Modifier) {
    // Start in the middle of a virtually endless page range so the banner can scroll both ways
    val pagerState = rememberPagerState(
        initialPage = Int.MAX_VALUE / 2,
        pageCount = { Int.MAX_VALUE })
    // This value is the divisor for mapping virtual pages to banners, so banners must be non-empty
    // because mod by zero throws. With 3 banners, page Int.MAX_VALUE/2 maps to 0 and the page
    // before it maps to (-1).mod(3) = 2.
    val bannerSize = banners.size
    Box(modifier = modifier) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            pageSpacing = 18.dp,
        ) { index ->
            val realIndex = (index - Int.MAX_VALUE / 2).mod(bannerSize)

            // Each image reuses the caller's modifier and fires the onClick of its own banner.
            val boxModifier = modifier.noRippleClickable(onClick = banners[realIndex].onClick)
            Image(
                painter = painterResource(id = banners[realIndex].cover),
                contentDescription = null,
                modifier = boxModifier,
            )
        }

        var indicatorWidth = 50.dp
        var indicatorHeight = 5.dp
        // The track is 50dp by 5dp and the thumb is 25dp wide. On odd pages the thumb sits in the
        // left half, and on even pages it sits in the right half; the start page 1073741823 is
        // odd. Dragging adds currentPageOffsetFraction times 25dp, so a fraction of 0.5 moves it
        // 12.5dp.
        Canvas(
            modifier = Modifier
                .size(indicatorWidth, indicatorHeight)
                .background(
                    color = Color(0xFFE9E9E9),
                    shape = RoundedCornerShape(3.dp)
                )
                .align(Alignment.BottomCenter),
            onDraw = {
                var indicatorStartX =
                    if ((pagerState.currentPage % 2) == 1) 0f else (indicatorWidth / 2).toPx()
                var indicatorStartY = center.y
                var indicatorPageWidth = (indicatorWidth / 2).toPx()
                var indicatatorPageHeight = indicatorHeight.toPx()

                drawIndicator(
                    indicatorStartX
                            + pagerState.currentPageOffsetFraction * indicatorPageWidth,
                    indicatorStartY, indicatorPageWidth,
                    indicatatorPageHeight,
                    CornerRadius(3.dp.toPx())
                )
            })
    }

}

/**
 * Fills a rounded rectangle whose top argument is treated as its vertical center, so a height of 5
 * around 2.5 spans 0 to 5.
 */
private fun DrawScope.drawIndicator(
    left: Float,
    top: Float,
    width: Float,
    height: Float,
    radius: CornerRadius
) {
    val rRect = RoundRect(
        left,
        top - height / 2,
        left + width,
        top + height / 2, radius
    )
    val path = Path()
    path.addRoundRect(rRect)
    drawPath(path, Color(0xFF2774FF))
}
