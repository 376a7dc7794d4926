/*
 * Builds the document-camera screen in Compose: a top bar with back and flash controls, a
 * full-size camera preview view supplied by CameraViewModel, and a bottom bar for album, shutter,
 * single/multiple mode and finishing. All state is read from vm.viewStates (a CameraState), and
 * every user action is forwarded to the view model, which also performs navigation to the edit
 * screen. In single mode the screen navigates on its own as soon as exactly one photo is present;
 * in multiple mode the user confirms with the count button.
 */
package com.dev.module_file_scan.ui.file_scan.page.camera

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateRect
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dev.module_file_scan.R
import com.dev.module_file_scan.base.click
import com.dev.module_file_scan.theme.ColorFF1E6CFF
import com.dev.module_file_scan.theme.ColorFF999999
import com.dev.module_file_scan.theme.ColorFFE1EBFF
import com.dev.module_file_scan.theme.ColorFFF2F2F2
import com.dev.module_file_scan.ui.file_scan.state.CameraState

@Preview(showBackground = true, device = "id:pixel_6")
@Composable
private fun CameraScreenPreview() {
    CameraScreen(
        navHostController = rememberNavController(),
        false
    )
}

/**
 * fromEditScreen selects where back goes: true hands an empty list to startEditScreen, false
 * closes the host Activity.
 */
@Composable
fun CameraScreen(navHostController: NavHostController, fromEditScreen: Boolean) {
    val context = LocalContext.current
    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so the photo list and
    // flags survive recomposition and configuration changes.
    val vm: CameraViewModel = viewModel()

    // Overrides system back with the same branching as the top bar's back icon; if the context is
    // not an Activity, the as? cast yields null and back does nothing.
    BackHandler {
        if (fromEditScreen) {
            vm.startEditScreen(navHostController, emptyList())
        } else {
            (context as? Activity)?.finish()
        }
    }

    // Keyed on the whole state value, so the effect restarts whenever viewStates changes by
    // equality, for example after takePhoto adds a photo.
    LaunchedEffect(vm.viewStates) {
        // Auto-advance only for single mode with exactly one photo: zero photos waits, and two or
        // more (left over from multiple mode) waits for the user to press the count button.
        if (vm.viewStates.isSingle && vm.viewStates.photosList.size == 1) {
            vm.startEditScreen(navHostController, vm.viewStates.photosList)
        }
    }

    // The preview is padded by the Scaffold's insets so the top and bottom bars do not cover it.
    Scaffold(
        topBar = {
            TopBar(
                vm.viewStates,
                {
                    // Mirrors BackHandler so the on-screen back icon and the system back gesture
                    // behave identically.
                    if (fromEditScreen) {
                        vm.startEditScreen(navHostController, emptyList())
                    } else {
                        (context as? Activity)?.finish()
                    }
                },
                { vm.switchFlashMode() },
                { vm.clipImage() }
            )
        },
        bottomBar = {
            BottomBar(
                { vm.openPhotoAlbum(context) },
                { vm.takePhoto() },
                { vm.setSingle(it) },
                vm.viewStates.isSingle,
                vm.viewStates.photosList.size,
                { vm.startEditScreen(navHostController, vm.viewStates.photosList) }
            )
        },
        containerColor = Color.White
    ) { paddingValues ->
        AndroidView(
            factory = { vm.createPreviewView(context) },
            modifier = Modifier.padding(paddingValues)
        )
    }
}

/**
 * Only the back and flash icons are drawn; the Spacer with weight 1 pushes flash to the right
 * edge.
 */
@Composable
private fun TopBar(
    state: CameraState,
    onBackClick: () -> Unit,
    onFlashClick: () -> Unit,
    onClipClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .background(Color.White)
            .padding(top = 20.dp, bottom = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_fh),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 10.dp)
                .click(true, false, onBackClick)
                .padding(10.dp)
        )
        Spacer(Modifier.weight(1f))
        // The icon is tinted blue while state.flashMode is true and light grey otherwise, so it
        // reflects the view model's flag rather than a local toggle.
        Image(
            painter = painterResource(R.mipmap.module_file_scan_icon_sgd),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 20.dp)
                .click(true, false, onFlashClick),
            colorFilter = ColorFilter.tint(
                if (state.flashMode) ColorFF1E6CFF else Color.LightGray
            )
        )
    }
}

@Preview
@Composable
private fun BottomBarPreview() {
    BottomBar(
        {},
        {},
        {},
        true,
        1,
        {}
    )
}

/**
 * isSingle drives both the sliding highlight behind the mode labels and whether the count button
 * can appear; imageCount is shown only in multiple mode.
 */
@Composable
private fun BottomBar(
    onPhotoAlbumClick: () -> Unit,
    onPhotographClick: () -> Unit,
    onIsSingleClick: (Boolean) -> Unit,
    isSingle: Boolean,
    imageCount: Int,
    onCompleteClick: () -> Unit
) {
    val density = LocalDensity.current
    // The transition follows isSingle, so toggling the mode animates the highlight instead of
    // jumping.
    val transition = updateTransition(isSingle, label = "BottomBar state")
    // The target rectangle is computed in pixels from dp using the current density; with density
    // 3, single mode gives (0,0)-(270,108) and multiple mode gives (270,0)-(540,108).
    val rect by transition.animateRect(label = "rectangle") { state ->
        with(density) {
            // The left half covers the first 90 dp label.
            if (state) {
                Rect(
                    Offset(0f, 0f),
                    Offset(90.dp.toPx(), 36.dp.toPx())
                )
            } else {
                // The right half starts at 90 dp, where the second label begins, and ends at 180
                // dp, the combined width of both labels.
                Rect(
                    Offset(90.dp.toPx(), 0f), Offset(180.dp.toPx(), 36.dp.toPx())
                )
            }
        }
    }

    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {

        Spacer(Modifier.height(14.dp))
        Row(
            modifier = Modifier.drawBehind {
                // The grey rounded rectangle fills the whole Row, that is both 90x36 dp labels, as
                // the track.
                drawRoundRect(ColorFFF2F2F2, cornerRadius = CornerRadius(10.dp.toPx()))

                // The animated rect is read inside the draw phase, so each animation frame only
                // redraws and does not recompose the Row.
                drawRoundRect(
                    ColorFFE1EBFF,
                    topLeft = rect.topLeft,
                    size = rect.size,
                    cornerRadius = CornerRadius(10.dp.toPx())
                )
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each label is fixed at 90x36 dp to match the rectangle math above; changing this
            // size requires changing those offsets too.
            Text(
                text = "单张模式",
                modifier = Modifier
                    .size(90.dp, 36.dp)
                    .click(false, false, onClick = { onIsSingleClick(true) })
                    .wrapContentHeight(Alignment.CenterVertically),
                color = if (isSingle) ColorFF1E6CFF else ColorFF999999,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            // Colours are the inverse of the first label, so exactly one label is blue at any
            // time.
            Text(
                text = "多张模式",
                modifier = Modifier
                    .size(90.dp, 36.dp)
                    .click(false, false, onClick = { onIsSingleClick(false) })
                    .wrapContentHeight(Alignment.CenterVertically),
                color = if (isSingle) ColorFF999999 else ColorFF1E6CFF,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }

        Spacer(Modifier.height(20.dp))

        // Three boxes with weight 1 each split the width into equal thirds, so the shutter stays
        // centred whether or not the count button is shown.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {

                Column(
                    Modifier
                        .padding(horizontal = 10.dp)
                        .click(true, false, onPhotoAlbumClick),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.module_file_scan_icon_xc),
                        contentDescription = null
                    )
                    Spacer(Modifier.height(10.dp))
                    Text(text = "相册", color = Color.Black, fontSize = 14.sp)
                }
            }


            // The shutter is centred with align even though the Box defaults to TopStart.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.module_file_scan_btn_photograph),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .click(false, false, onPhotographClick)
                )
            }

            // The third Box is always laid out, even when empty, to keep the shutter in the middle
            // third.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                if (!isSingle) {
                    // With zero photos, a confirm button is hidden so startEditScreen is not
                    // called with an empty list from here.
                    if (imageCount > 0) {
                        // Clipping and background come before padding, so the blue pill includes
                        // the 10 dp plus 5 dp start padding, and the click area is the inner
                        // padded region.
                        Text(
                            text = "完成（$imageCount）",
                            modifier = Modifier
                                .clip(RoundedCornerShape(22.dp))
                                .background(ColorFF1E6CFF)
                                .align(Alignment.Center)
                                .padding(10.dp)
                                .padding(start = 5.dp)
                                .click(false, false, onCompleteClick),
                            color = Color.White,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }

        Spacer(Modifier.height(25.dp))
    }
}
