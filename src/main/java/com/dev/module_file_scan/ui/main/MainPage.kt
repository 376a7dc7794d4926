/*
 * Builds the app's main screen in Compose: a navigation host with a single route draws a four-tab
 * bottom bar and the content of the selected tab. The selected index lives in saveable state and
 * picks what fills the body. Tab 0 is a scrolling list of feature sections, tabs 1 and 2 host
 * fragments, and tab 3 is a list of settings-style rows. Tiles hand their Feature the current
 * Context and the nav controller when tapped. Rows in the mine tab call their lambda from the mine
 * table with the Context.
 */
package com.dev.module_file_scan.ui.main

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DocumentScanner
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dev.module_bdy_handwritting.ui.BdyHandwritingActivity
import com.dev.module_file_scan.base.click
import com.dev.module_file_scan.base.feature1
import com.dev.module_file_scan.base.feature2
import com.dev.module_file_scan.base.feature3
import com.dev.module_file_scan.base.feature4
import com.dev.module_file_scan.base.feature5
import com.dev.module_file_scan.base.feature6
import com.dev.module_file_scan.base.feature7
import com.dev.module_file_scan.theme.ColorFF1E6CFF
import com.dev.module_file_scan.theme.ColorFF999999
import com.dev.module_file_scan.theme.ColorFFF2F2F2
import com.dev.module_file_scan.ui.home.Feature
import com.dev.module_translate_frag.home.activity.WenDangActivity
import com.dev.module_translate_frag.ui.HistoryActivity
import com.dev.module_zqc_scan.fragment.ScanHomeFragment
import com.dev.module_zqc_tool.fragment.TranslateHomeFragment
import com.sy.module_permission_center_hmy.PrivacySettingActivity
import com.sy.module_permission_center_hmy.ThirdManifestActivity
import com.sy.module_permission_center_hmy.collectlist.PersonInfoCollectionListActivity
import com.torvato.module_user.ui.VipActivity

/**
 * Each section heading is paired with its feature list, in display order. HomeTab renders one bold
 * heading and one tile grid for each pair.
 */
private val sections = listOf(
    "热门功能" to feature1,
    "翻译工具" to feature2,
    "实用工具" to feature3,
    "文件转换" to feature4,
    "扫描识别" to feature5,
    "图片处理" to feature6,
    "更多翻译" to feature7,
)

/**
 * The mine tab's rows: each label maps to a lambda that receives the composable's Context and
 * opens its screen, either with a plain Intent or through that screen's own start helper.
 */
private val mine = listOf<Pair<String, (Context) -> Unit>>(
    "开通会员" to { it.startActivity(Intent(it, VipActivity::class.java)) },
    "翻译历史" to { HistoryActivity.start(it) },
    "文档翻译" to { it.startActivity(Intent(it, WenDangActivity::class.java)) },
    "手写识别" to { it.startActivity(Intent(it, BdyHandwritingActivity::class.java)) },
    "隐私设置" to { it.startActivity(Intent(it, PrivacySettingActivity::class.java)) },
    "个人信息收集清单" to { PersonInfoCollectionListActivity.start(it) },
    "第三方SDK清单" to { ThirdManifestActivity.start(it) },
)

/**
 * The home of the app: the feature tiles by section, the scan and translation tabs and the "mine" tab
 * with the settings and the other screens.
 */
@Composable
fun MainPage() {
    // The controller is remembered across recompositions and passed down so that feature tiles can
    // use it in their click actions.
    val navController = rememberNavController()
    // Only one route is registered here, and its content is the whole tabbed screen.
    NavHost(navController, startDestination = "module_file_scan/Main") {
        composable("module_file_scan/Main") { MainTabs(navController) }
    }
}

@Composable
private fun MainTabs(navController: NavHostController) {
    // rememberSaveable keeps the index across configuration changes and state restoration. It
    // starts at 0, the home tab.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    Scaffold(bottomBar = {
        NavigationBar(containerColor = Color.White) {
            // The order of this list defines the tab indexes: 0 home, 1 scan, 2 translate, 3 mine.
            // These must match the branches of the when below.
            listOf("首页" to Icons.Filled.Home, "扫描" to Icons.Filled.DocumentScanner, "翻译" to Icons.Filled.Translate, "我的" to Icons.Filled.Person)
                .forEachIndexed { index, (title, icon) ->
                    NavigationBarItem(selected = tab == index, onClick = { tab = index },
                        icon = { Icon(icon, contentDescription = null) }, label = { Text(title) })
                }
        }
    }) { padding ->
        Box(Modifier.padding(padding).fillMaxSize().background(Color.White)) {
            // Only the selected tab's content is composed. Any index other than 0 to 2 falls
            // through to the mine tab.
            when (tab) {
                0 -> HomeTab(navController)
                1 -> AndroidFragment<ScanHomeFragment>(Modifier.fillMaxSize())
                2 -> AndroidFragment<TranslateHomeFragment>(Modifier.fillMaxSize())
                else -> MineTab()
            }
        }
    }
}

@Composable
private fun HomeTab(navController: NavHostController) {
    LazyColumn(Modifier.fillMaxSize()) {
        // Each section is one lazy item, so a section's heading and all its rows are composed
        // together rather than row by row.
        items(sections) { (title, features) ->
            Text(title, fontSize = 17.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 8.dp))
            // Tiles whose icon carries the words sit two to a row, the others four.
            val perRow = if (features.all { it.title.isEmpty() }) 2 else 4
            // chunked splits the tiles into rows of perRow, and the last row may be short. For
            // example, 6 tiles at 4 per row give rows of 4 and 2.
            features.chunked(perRow).forEach { row ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                    row.forEach { FeatureTile(it, navController, Modifier.weight(1f)) }
                    // Pads a short row with empty weighted spacers so its tiles keep the width of
                    // tiles in full rows. A row of 2 at 4 per row gets 2 spacers, so each tile
                    // stays a quarter wide.
                    repeat(perRow - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
    }
}

@Composable
private fun FeatureTile(feature: Feature, navController: NavHostController, modifier: Modifier) {
    val context = LocalContext.current
    // The Context is read from LocalContext so the feature's click action can start screens.
    Column(modifier.padding(6.dp).click { feature.click(context, navController) }, horizontalAlignment = Alignment.CenterHorizontally) {
        Box {
            // A tile without a title shows a banner: full width at 200:96, so its height is 0.48
            // of its width (a 160 dp wide tile is about 77 dp tall). Titled tiles use a fixed 48
            // dp icon.
            val iconSize = if (feature.title.isEmpty()) Modifier.fillMaxWidth().aspectRatio(200f / 96f) else Modifier.size(48.dp)
            Image(painterResource(feature.icon), contentDescription = null, modifier = iconSize)
            // When flag is set, an 8 dp red dot is drawn over the top-right corner of the icon.
            if (feature.flag) {
                Box(Modifier.size(8.dp).background(Color.Red, CircleShape).align(Alignment.TopEnd))
            }
        }
        if (feature.title.isNotEmpty()) {
            Text(feature.title, fontSize = 13.sp, color = Color(0xFF333333), modifier = Modifier.padding(top = 6.dp))
        }
    }
}

@Composable
private fun MineTab() {
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().background(ColorFFF2F2F2)) {
        Text("我的", fontSize = 20.sp, fontWeight = FontWeight.Bold, color = Color.White,
            modifier = Modifier.fillMaxWidth().background(ColorFF1E6CFF).padding(16.dp, 24.dp))
        Column(Modifier.padding(top = 12.dp).background(Color.White), verticalArrangement = Arrangement.Top) {
            // Rows follow the order of the mine list, and each row passes the composable's Context
            // to its lambda when tapped. A divider follows every row, including the last one.
            mine.forEach { (title, open) ->
                Row(Modifier.fillMaxWidth().click { open(context) }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(title, fontSize = 15.sp, color = Color(0xFF333333), modifier = Modifier.weight(1f))
                    Text("›", fontSize = 18.sp, color = ColorFF999999)
                }
                HorizontalDivider(color = ColorFFF2F2F2)
            }
        }
    }
}
