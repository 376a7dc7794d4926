/*
 * Builds a full-screen QR scanning page: a Scaffold with a transparent title bar and a torch
 * button bar placed around a CameraX preview, with a scan frame on top. The torch flag lives in
 * QrCamera as Compose state. The bottom bar flips it, and CameraPreview receives it. Each change
 * makes CameraPreview's effect await the camera provider, unbind everything and call
 * bindCameraUseCases. That call binds a fresh Preview and ImageAnalysis to the back camera, starts
 * centre focus and returns the Camera so the torch can be set. Decoded text and errors pass from
 * QrCodeAnalyzer straight to the caller's callbacks.
 */
package com.dev.module_zqc_scan.qr.page

import android.util.Log
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FlashOff
import androidx.compose.material.icons.rounded.FlashOn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.dev.module_ui_composable.components.MyTopBar
import com.dev.module_zqc_scan.qr.QrCodeAnalyzer
import java.util.concurrent.TimeUnit

/**
 * 二维码扫描主页面，展示摄像头和底部工具栏。
 *
 * 使用 CameraX 管理相机与扫码，UI 层放在一个 Scaffold 中。
 */
@Composable
fun QrCamera(
    onPress: () -> Unit, // 顶部返回按钮回调
    onQrCodeScanned: (String) -> Unit, // 识别回调
    onQrCodeError: (String) -> Unit
) {
    // 闪光灯状态，由底部工具栏控制
    var flashSwitch by remember { mutableStateOf(false) }

    // innerPadding is only consumed below, never applied as padding, so the camera area fills the
    // whole screen underneath both bars.
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        // 顶部标题栏采用透明背景 + 白字
        topBar = {
            MyTopBar(
                title = "二维码扫描",
                titleColor = Color.White,
                contentColor = Color.White,
                backgroundColor = Color.Transparent,
                onClick = { onPress() }
            )
        },
        bottomBar = {
            CameraBottomBar(
                onFlashToggle = { flashSwitch = !flashSwitch },
                isFlashEnabled = flashSwitch
            )
        }
    ) { innerPadding ->
        // 中心区域放置相机预览和扫码边框
        Box(
            modifier = Modifier
                .fillMaxSize()
                .consumeWindowInsets(innerPadding),
            contentAlignment = Alignment.Center
        ) {
        // Every flash toggle recomposes this with a new flashSwitch, which restarts the camera
        // binding effect inside.
        CameraPreview(
            flashSwitch = flashSwitch,
            onQrCodeScanned = onQrCodeScanned,
            onQrCodeError = onQrCodeError
         )
         // Box draws later children above earlier ones, so this square frame sits over the
         // preview, centred by the Box's alignment.
         ScanningBorder(modifier = Modifier.aspectRatio(1f))
    }
}
}


/**
 * 自定义相机预览
 * 内部使用 CameraX `Preview` 和 `ImageAnalysis`，
 * 分析器为 [QrCodeAnalyzer]。
 *
 * @param modifier Compose 修饰符
 * @param flashSwitch 是否打开闪光灯
 * @param onQrCodeScanned 识别成功回调，传递字符串结果
 * @param onQrCodeError 识别过程中发生异常回调
 */
@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    flashSwitch: Boolean,
    onQrCodeScanned: (String) -> Unit,
    onQrCodeError: (String) -> Unit
) {
    // Compose Local 拿到 Context/生命周期，用于相机生命周期管理
    val context = LocalContext.current
    // The camera is bound to this owner, so preview and analysis stop and start with its
    // lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Create a remembered PreviewView
    val previewView = remember {
        // Remembered so that every rebind gives its new Preview the same on-screen view.
        PreviewView(context).apply {
            // Scales the camera image to cover the whole view, cropping any overflow while keeping
            // the image centred.
            scaleType = PreviewView.ScaleType.FILL_CENTER
        }
    }

    // CameraX 提供方单例
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }

    // 闪光灯状态变化时重新绑定相机
    LaunchedEffect(cameraProviderFuture, flashSwitch) {
        // This suspends, without blocking the main thread, until the provider future completes.
        // The remembered future is reused across flash toggles.
        val cameraProvider = cameraProviderFuture.await()
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK) // 固定后置摄像头
            .build()
        // Removes the previous run's use cases, so after a toggle only the new Preview and
        // ImageAnalysis stay bound instead of being added beside the old pair.
        cameraProvider.unbindAll()

        // Binding can throw, for example when no back camera matches the selector. Such an error
        // is only logged and does not reach onQrCodeError.
        runCatching {
            val camera = bindCameraUseCases(
                cameraProvider,
                cameraSelector,
                context,
                lifecycleOwner,
                previewView,
                onQrCodeScanned,
                onQrCodeError
            )
            // The torch is reachable only through a bound camera's control, so this runs after
            // binding. With flashSwitch false, it switches the torch off on the new binding.
            camera.cameraControl.enableTorch(flashSwitch)
        }.onFailure { cause ->
            Log.e("CameraPreview", "相机绑定失败: ${cause.message}", cause)
        }
    }

    // The factory hands over the remembered view. Rebinding reaches the view through its surface
    // provider, not through recomposition.
    AndroidView(
        factory = { previewView },
        modifier = modifier
    )
}

/**
 * Binds camera use cases inside a LaunchedEffect.
 */
private fun bindCameraUseCases(
    cameraProvider: ProcessCameraProvider,
    cameraSelector: CameraSelector,
    context: android.content.Context,
    lifecycleOwner: LifecycleOwner,
    previewView: PreviewView,
    onQrCodeScanned: (String) -> Unit,
    onQrCodeError: (String) -> Unit
): Camera {
    // 绑定用例间隔配置预览和分析器
    val preview = Preview.Builder()
        .build()
        .also {
            // Frames from each new Preview go to the shared PreviewView's surface.
            it.setSurfaceProvider(previewView.surfaceProvider)
        }

    // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so analysis
    // works on the newest frame instead of a growing queue.
    val imageAnalysis = ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()
        .also {
            // Analysis runs on the main thread's executor. A new QrCodeAnalyzer is built on every
            // rebind, so any state it holds starts over after each flash toggle.
            it.setAnalyzer(
                ContextCompat.getMainExecutor(context),
                QrCodeAnalyzer(
                    context = context,
                    lifecycleOwner = lifecycleOwner,
                    onQrCodeScanned = onQrCodeScanned,
                    onQrCodeError = onQrCodeError
                )
            )
        }

    // 画面中心自动对焦，5 秒后自动取消
    val autoFocus = FocusMeteringAction.Builder(
        SurfaceOrientedMeteringPointFactory(1f, 1f).createPoint(0.5f, 0.5f),
        FocusMeteringAction.FLAG_AF
    ).setAutoCancelDuration(5, TimeUnit.SECONDS).build()

    // With a 1 by 1 factory, the point (0.5, 0.5) built above is the exact centre of the frame.
    // Binding comes first because focus and torch calls go through the returned camera's control.
    val boundCamera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis)
    // Focus runs asynchronously, and its result future is not observed here.
    boundCamera.cameraControl.startFocusAndMetering(autoFocus)
    // Returned so the caller can set the torch on this exact binding.
    return boundCamera
}

/**
 * 相机页面底部工具栏，目前只包含闪光灯按钮。
 */
@Composable
fun CameraBottomBar(onFlashToggle: () -> Unit, isFlashEnabled: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(), // 避免被系统导航条覆盖
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        IconButton(
            onClick = onFlashToggle
        ) {
            // The icon shows the opposite of the current state: FlashOff while the torch is on and
            // FlashOn while it is off, so it shows what a tap will do.
            Icon(
                imageVector = if (isFlashEnabled) Icons.Rounded.FlashOff
                    else Icons.Rounded.FlashOn,
                contentDescription = null,
                modifier = Modifier.size(35.dp),
                tint = Color.White
            )
        }
    }
}
