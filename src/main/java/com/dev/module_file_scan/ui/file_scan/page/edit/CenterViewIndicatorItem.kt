/*
 * Draws one dot of the page indicator row. The dot whose index equals the pager's current page
 * gets the blue color and every other dot gets the grey one, so the row follows the pager as it
 * settles on a page.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dev.module_file_scan.theme.ColorDADADA
import com.dev.module_file_scan.theme.ColorFF1E6CFF

@OptIn(ExperimentalFoundationApi::class)
class CenterViewIndicatorItem(
    private val pagerState: PagerState,
) {

    @Composable
    operator fun invoke(
        anim: LazyItemScope,
        screenIndex: Int,
    ) {
        // Padding comes before clip and background, so the 5 dp margin stays transparent around a
        // 6 dp colored circle, and each slot is 16 dp across.
        Box(
            Modifier
                .padding(5.dp)
                .clip(CircleShape)
                .background(if (pagerState.currentPage == screenIndex) ColorFF1E6CFF else ColorDADADA)
                .size(6.dp),
        )

    }

}
