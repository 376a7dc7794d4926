/*
 * Draws a dark, scrollable home screen with a header image, a banner ad and three tappable entry
 * images, stacked top to bottom in the order they appear in the Column. The screen keeps no state
 * of its own. Each tap only calls the caller's onNavigate with a fixed integer, so the caller
 * decides what each value opens.
 */
package com.dev.module_zqc_tool.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dev.module_translate_frag.ui.common.noRippleClickable
import com.dev.module_ui_composable.view.ad.BannerAdView
import com.dev.module_zqc_tool.R
import com.dev.module_zqc_scan.theme.ColorFF242222

/**
 * The onNavigate callback receives 1, 2 or 3, one value per entry image, and nothing else.
 */
@Composable
fun TranslateHomeScreen(
    onNavigate: (Int) -> Unit
) {
    // The Scaffold's innerPadding is applied before the extra 15.dp, and verticalScroll comes
    // after both paddings, so content scrolls inside the padded area rather than under it.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = ColorFF242222
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(15.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(26.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header keeps its intrinsic size and is pinned to the start edge, overriding the
            // Column's centred alignment; the entry images below fill the width instead.
            Image(
                painter = painterResource(id = R.mipmap.m_translate_ic1),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Start),
                contentScale = ContentScale.FillWidth
            )
            // 广告区域
            Spacer(modifier = Modifier.height(8.dp))
            // The Spacer above is itself a Column child, so spacedBy puts gaps on both sides of
            // it: header to banner is 26 + 8 + 26 = 60.dp.
            BannerAdView()
            // 入口图片，点击后按编号 1、2、3 导航
            Image(
                painter = painterResource(id = R.mipmap.m_translate_ic2),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onNavigate(1) },
                contentScale = ContentScale.FillWidth
            )
            // Tapping this image passes 2.
            Image(
                painter = painterResource(id = R.mipmap.m_translate_ic3),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onNavigate(2) },
                contentScale = ContentScale.FillWidth
            )
            // Tapping this last image passes 3.
            Image(
                painter = painterResource(id = R.mipmap.m_translate_ic4),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onNavigate(3) },
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
