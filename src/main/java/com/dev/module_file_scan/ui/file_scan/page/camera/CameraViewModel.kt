/*
 * Collects page photos for a document scan and hands them to the edit screen. The photos come from
 * the CameraX capture or from the album, and both paths append absolute file paths to the
 * photosList in viewStates. Every change replaces viewStates with a copy, so Compose sees a new
 * value. createPreviewView must run before takePhoto: it sets the photo folder and the main
 * executor, and it starts binding the camera, whose callback is what fills imageCapture.
 * startEditScreen moves the gathered paths into the activity-scoped EditViewModel and empties the
 * list here.
 */
package com.dev.module_file_scan.ui.file_scan.page.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.view.PreviewView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_file_scan.ui.file_scan.page.edit.EditViewModel
import com.dev.module_file_scan.ui.file_scan.state.CameraState
import com.dev.module_file_scan.ui.main.RouteUtils
import com.torvato.lib_base.utils.CameraUtils
import java.io.File
import java.util.concurrent.Executor

/**
 * The document camera: CameraX preview and capture (or the album), single or multi mode, and the
 * hand-over of the photos to the edit screen.
 */
class CameraViewModel : ViewModel() {

    /**
     * Only this ViewModel replaces the state, and it always does so with a copy rather than by
     * changing it in place.
     */
    var viewStates by mutableStateOf(CameraState())
        private set

    /**
     * Stays null until the bind callback in createPreviewView runs; takePhoto and switchFlashMode
     * both check for that.
     */
    private var imageCapture: ImageCapture? = null
    private var photoDir: File? = null
    /**
     * Runs callbacks inline on the calling thread until createPreviewView puts the main executor
     * in its place.
     */
    private var mainExecutor: Executor = Executor { it.run() }

    /**
     * Decides which album contract openPhotoAlbum launches.
     */
    fun setSingle(single: Boolean) {
        viewStates = viewStates.copy(isSingle = single)
    }

    fun switchFlashMode() {
        viewStates = viewStates.copy(flashMode = !viewStates.flashMode)
        // The state flag flips even while there is no capture yet; only a bound capture gets the
        // new flash mode.
        imageCapture?.flashMode = if (viewStates.flashMode) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
    }

    /**
     * The pages go to the activity's edit screen, which keeps them while more are added. An edit
     * screen already on the stack is shown again, not the camera state saved when popping to it.
     */
    fun startEditScreen(navHostController: NavHostController, photos: List<String>) {
        // The nav controller's context must be a ComponentActivity, otherwise the cast throws.
        val activity = navHostController.context as ComponentActivity
        // Scoping by the activity gives the same EditViewModel that the edit and sort screens
        // obtain through viewModel(viewModelStoreOwner = activity).
        ViewModelProvider(activity)[EditViewModel::class.java].addPages(photos)
        // The paths now belong to EditViewModel, so the camera starts the next batch empty and the
        // same pages can't be handed over twice.
        viewStates = viewStates.copy(photosList = emptyList())
        RouteUtils.navTo(navHostController, "module_file_scan/Edit", backStackRouteName = "module_file_scan/Edit", needToRestoreState = false)
    }

    /** The camera is a device: where it can't start, the album still works. */
    fun createPreviewView(context: Context): PreviewView {
        // Photos go to a cache subfolder, and mkdirs leaves an existing folder as it is.
        photoDir = File(context.cacheDir, "scan_pages").apply { mkdirs() }
        mainExecutor = ContextCompat.getMainExecutor(context)
        val previewView = PreviewView(context)
        val capture = ImageCapture.Builder().build()
        // The context must also be a LifecycleOwner, because the binding follows its lifecycle.
        CameraUtils.bindBackCamera(context, context as LifecycleOwner, previewView, capture) { imageCapture = capture }
        return previewView
    }

    fun takePhoto() {
        val capture = imageCapture
        val dir = photoDir
        // With no bound capture, or if createPreviewView never ran, a toast appears and nothing is
        // taken.
        if (capture == null || dir == null) {
            ToastUtils.showShort("相机不可用，请从相册选择")
            return
        }
        // A nanoTime suffix gives each capture its own file name in the shared folder.
        val file = File(dir, "page_${System.nanoTime()}.jpg")
        // The path is appended only from the capture callback, so photosList keeps the order in
        // which callbacks arrive.
        CameraUtils.takePhoto(capture, file, mainExecutor) { addPhotos(listOf(file.absolutePath)) }
    }

    /** The album: one picture in single mode, several in multi mode. */
    fun openPhotoAlbum(context: Context) {
        val activity = context as ComponentActivity
        // Calling register directly on the registry, rather than registerForActivityResult, works
        // at any point in the lifecycle; a fresh key gives each launch its own registration.
        val key = "scan_album_${System.nanoTime()}"
        if (viewStates.isSingle) {
            // A cancelled pick delivers a null uri, and then nothing is added.
            activity.activityResultRegistry.register(key, ActivityResultContracts.GetContent()) { uri ->
                if (uri != null) addPhotos(listOf(copy(activity, uri)))
            }.launch("image/*")
        } else {
            // A cancelled multi-pick yields an empty list, so addPhotos leaves the content
            // unchanged.
            activity.activityResultRegistry.register(key, ActivityResultContracts.GetMultipleContents()) { uris ->
                addPhotos(uris.map { copy(activity, it) })
            }.launch("image/*")
        }
    }

    /** Trims the uniform margin around the last photo, down to the page's content. */
    fun clipImage() {
        val path = viewStates.photosList.lastOrNull() ?: return
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        // The top-left pixel is taken as the background colour. The match is exact, so any pixel
        // that differs even slightly counts as content.
        val background = bitmap.getPixel(0, 0)
        // The sentinels start inverted (left = width, right = -1), so if no pixel differs the
        // check below finds right < left and returns.
        var left = bitmap.width
        var top = bitmap.height
        var right = -1
        var bottom = -1
        // Calls getPixel for every pixel on the calling thread, which is width × height calls.
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            if (bitmap.getPixel(x, y) != background) {
                left = minOf(left, x); top = minOf(top, y); right = maxOf(right, x); bottom = maxOf(bottom, y)
            }
        }
        if (right < left || bottom < top) return
        // Example: in a 100×80 photo whose content spans x 10..89 and y 5..74, the crop is 80×70
        // at (10, 5).
        val clipped = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1)
        // Overwrites the original file in place, so its path in photosList stays the same.
        File(path).outputStream().use { clipped.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        viewStates = viewStates.copy(photosList = viewStates.photosList.toList())
    }

    private fun addPhotos(paths: List<String>) {
        viewStates = viewStates.copy(photosList = viewStates.photosList + paths)
    }

    /**
     * Copies album content into a local file, so later code can decode it by path.
     */
    private fun copy(context: Context, uri: Uri): String {
        // Falls back to the same cache folder if createPreviewView has not set photoDir yet.
        val dir = photoDir ?: File(context.cacheDir, "scan_pages").apply { mkdirs() }
        val file = File(dir, "page_${System.nanoTime()}.jpg")
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.absolutePath
    }
}
