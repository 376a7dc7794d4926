/*
 * Builds the scan module's home page in Compose: a dark scaffold holding a column with a row of
 * three top images, a divider and a three-column lazy grid. Each tappable image sends a
 * ScanIntent.ImageClicked with a position number to the view model's processIntent. The top row
 * takes ids 1 to 3, and the grid icons follow in list order. The top row and the grid split the
 * column's leftover height 1:3 through their weights, and the only value kept between
 * recompositions is the remembered icon list.
 */
package com.dev.module_zqc_scan.fragment.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dev.module_translate_frag.ui.common.noRippleClickable
import com.dev.module_zqc_scan.R
import com.dev.module_zqc_scan.mvi.action.ScanIntent
import com.dev.module_zqc_scan.mvi.model.getIcons
import com.dev.module_zqc_scan.mvi.vm.ScanViewModel
import com.dev.module_zqc_scan.theme.ColorFF242222
import com.dev.module_zqc_scan.theme.ColorFF373737

@Composable
fun HomeScreen(vm: ScanViewModel) {
    // remember keeps the list from getIcons across recompositions, so the grid gets the same list
    // each time and getIcons does not run again on every redraw.
    val icons = remember { getIcons() }

    // topBar is empty. The inner padding is still applied to the column so the content respects
    // the scaffold's insets.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { },
        containerColor = ColorFF242222,
    ) { innerPadding ->
        // body content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start,
        ) {
            // top scan items
            Spacer(modifier = Modifier.height(18.dp))
            // After the fixed spacer and divider heights are taken out, weights split what remains
            // 1:3. For example, 800dp left gives this row 200dp and the grid 600dp.
            HomeTopScanItems(
                modifier = Modifier
                    .weight(1F),
                onIntentReceived = vm::processIntent
            )

            // The vertical padding adds 48dp of fixed height, on top of the line itself, between
            // the row and the grid.
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 18.dp, vertical = 24.dp),
                color = ColorFF373737
            )
            // bottom scan items
            LazyVerticalGrid(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(3F),
                columns = GridCells.Fixed(3),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                contentPadding = PaddingValues(
                    vertical = 15.dp,
                    horizontal = 18.dp,
                ),
                content = { scanItems(icons, vm::processIntent) }
            )
        }
    }
}

@Composable
private fun HomeTopScanItems(
    modifier: Modifier = Modifier,
    onIntentReceived: (ScanIntent) -> Unit
) {
    // IntrinsicSize.Min gives the row a definite height, so children using fillMaxHeight have a
    // bound to fill.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // aspectRatio(1F) with fillMaxHeight makes each user of this modifier a square whose side
        // is the row height. With SpaceBetween, the two squares sit at the left and right edges.
        val painterModifier = Modifier
            .aspectRatio(1F)
            .fillMaxHeight()
        // The large left image sends id 1.
        Image(
            painter = painterResource(R.mipmap.m_scan_home_ic1),
            contentDescription = null,
            modifier = painterModifier
                .noRippleClickable { onIntentReceived(ScanIntent.ImageClicked(1)) },
            contentScale = ContentScale.FillHeight,
        )
        // The right-hand square splits its height between two images, with 8dp between them. In a
        // 200dp square, each image gets (200 - 8) / 2 = 96dp.
        Column(
            modifier = painterModifier,
            verticalArrangement = Arrangement.spacedBy(
                space = 8.dp,
                alignment = Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            // The upper small image sends id 2.
            Image(
                painter = painterResource(R.mipmap.m_scan_home_ic2),
                contentDescription = null,
                modifier = Modifier
                    .weight(1F)
                    .fillMaxHeight()
                    .noRippleClickable { onIntentReceived(ScanIntent.ImageClicked(2)) },
                contentScale = ContentScale.FillHeight,
            )
            // The lower small image sends id 3.
            Image(
                painter = painterResource(R.mipmap.m_scan_home_ic3),
                contentDescription = null,
                modifier = Modifier
                    .weight(1F)
                    .fillMaxHeight()
                    .noRippleClickable { onIntentReceived(ScanIntent.ImageClicked(3)) },
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}

/**
 * Declared on LazyGridScope so it can be called inside the grid's content lambda. It adds the
 * description and the reminder first, then one square tile per icon.
 */
fun LazyGridScope.scanItems(
    icons: List<Int>,
    onIntentReceived: (ScanIntent) -> Unit
) {
    // maxLineSpan makes the description cover all three columns instead of a single cell.
    item(
        span = { GridItemSpan(maxLineSpan) },
        content = { HomeDescription() }
    )
    // The reminder also spans the full row and sits below the description, before the first icon
    // row.
    item(
        span = { GridItemSpan(maxLineSpan) },
        content = { HomeReminder() }
    )

    // grid items after the three top images, so click ids start at 4
    itemsIndexed(
        icons
    ) { index, it ->
        Image(
            painter = painterResource(it),
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(1F)
                .noRippleClickable { onIntentReceived(ScanIntent.ImageClicked(index + 4)) },
            contentScale = ContentScale.FillBounds,
        )
    }
}
