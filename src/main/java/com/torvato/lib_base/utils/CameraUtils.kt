package com.torvato.lib_base.utils

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import java.util.concurrent.Executor

/** The back camera of the app's camera screens: preview, and photos saved to files. */
object CameraUtils {

    /**
     * Binds the back camera's preview in [previewView] and [capture] to [owner], then [onBound]. The
     * camera is a device: where it can't start, [onBound] never runs and the screens' album still works.
     */
    fun bindBackCamera(
        context: Context,
        owner: LifecycleOwner,
        previewView: PreviewView,
        capture: ImageCapture,
        onBound: (Camera) -> Unit
    ) {
        try {
            val future = ProcessCameraProvider.getInstance(context)
            future.addListener({
                try {
                    val provider = future.get()
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(previewView.surfaceProvider)
                    provider.unbindAll()
                    onBound(provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture))
                } catch (e: Exception) {
                    LogUtils.e("camera unavailable", e)
                }
            }, ContextCompat.getMainExecutor(context))
        } catch (e: Exception) {
            LogUtils.e("camera unavailable", e)
        }
    }

    /** Saves one photo to [file]; [onSaved] runs on [executor], a failure shows a toast. */
    fun takePhoto(capture: ImageCapture, file: File, executor: Executor, onSaved: () -> Unit) {
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            executor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) = onSaved()

                override fun onError(exception: ImageCaptureException) {
                    ToastUtils.showShort("拍照失败")
                }
            })
    }
}
