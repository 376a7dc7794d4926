/*
 * Runs one image tool chosen by the kind extra. ImageToolScreen takes a photo from the album or
 * the camera; both sources write into the same cache file and then call use(). use decodes a
 * downsampled bitmap off the main thread, then either asks ImageTools.psCheck for a text verdict
 * (for the PS check kind) or runs ImageTools.process on the bitmap. The original and the result
 * appear side by side; save writes the result as a JPEG into the app's pictures folder and asks
 * the media scanner to index it.
 */
package com.dev.module_file_scan.ui.imagetool

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_file_scan.imagetool.ImageTools
import com.dev.module_ui_composable.components.MyTopBar
import com.dev.module_ui_composable.theme.JetComposableTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * One image tool: the photo from the album or the camera, the tool's result beside it (or, for the
 * PS check, the verdict), and saving the result to the gallery.
 */
class ImageToolActivity : AppCompatActivity() {

    companion object {
        /**
         * The intent extra key that carries the tool kind.
         */
        private const val KIND = "kind"

        /**
         * The kind passed here is what onCreate reads back.
         */
        fun start(context: Context, kind: String) {
            context.startActivity(Intent(context, ImageToolActivity::class.java).putExtra(KIND, kind))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is required; start always puts it, as a non-null String.
        val kind = intent.getStringExtra(KIND)!!
        setContent {
            JetComposableTheme(dynamicColor = false) {
                // The top bar's back action closes the activity.
                ImageToolScreen(kind) { finish() }
            }
        }
    }
}

@Composable
private fun ImageToolScreen(kind: String, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var original by remember { mutableStateOf<Bitmap?>(null) }
    var result by remember { mutableStateOf<Bitmap?>(null) }
    var verdict by remember { mutableStateOf<String?>(null) }
    var working by remember { mutableStateOf(false) }
    // One fixed cache file is shared by both sources, and each new photo overwrites it.
    val photoFile = remember { File(context.cacheDir, "image_tool_photo.jpg") }

    // Clears the previous outputs before decoding, so an old result or verdict never appears
    // beside a new photo.
    fun use(file: File) {
        working = true
        result = null
        verdict = null
        scope.launch {
            // Decoding runs on the IO dispatcher; the state updates that follow run back in the
            // composition's scope.
            val photo = withContext(Dispatchers.IO) { decode(file) }
            original = photo
            // An unreadable file decodes to null; a toast appears and neither result nor verdict
            // is set.
            if (photo == null) {
                ToastUtils.showShort("无法读取该图片")
            } else if (kind == ImageTools.PS_CHECK) {
                verdict = withContext(Dispatchers.IO) { ImageTools.psCheck(file) }
            } else {
                // Every other kind processes the decoded bitmap on the Default dispatcher.
                result = withContext(Dispatchers.Default) { ImageTools.process(kind, photo) }
            }
            // Reached in all three branches, so the progress text always clears.
            working = false
        }
    }

    val album = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // Copies the picked content into photoFile before use decodes it by path.
            context.contentResolver.openInputStream(uri)!!.use { input -> photoFile.outputStream().use { input.copyTo(it) } }
            use(photoFile)
        }
    }
    // TakePicture writes into the uri given at launch; taken is true only when the camera saved
    // there.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) use(photoFile)
    }

    Column(Modifier.fillMaxSize().background(Color(0xFFF4F7FC))) {
        MyTopBar(title = ImageTools.title(kind), onClick = onBack)
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Button(onClick = { album.launch("image/*") }, modifier = Modifier.weight(1f)) { Text("从相册选择") }
            Button(
                onClick = { camera.launch(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", photoFile)) },
                modifier = Modifier.weight(1f)
            ) { Text("拍照") }
        }
        if (working) Text("处理中...", modifier = Modifier.padding(16.dp))
        // Both pictures take weight 1f; with only the original present, it fills the row.
        Row(Modifier.fillMaxWidth().height(320.dp).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            original?.let { Picture(it, "原图", Modifier.weight(1f)) }
            result?.let { Picture(it, "处理后", Modifier.weight(1f)) }
        }
        verdict?.let { Text(it, fontSize = 16.sp, modifier = Modifier.padding(16.dp)) }
        // Only process sets result, so the PS check never offers saving.
        result?.let { bitmap ->
            Button(onClick = { save(context, kind, bitmap) }, modifier = Modifier.fillMaxWidth().padding(16.dp)) { Text("保存到相册") }
        }
    }
}

@Composable
private fun Picture(bitmap: Bitmap, label: String, modifier: Modifier) {
    Column(modifier) {
        Text(label, fontSize = 13.sp)
        // The ImageBitmap wrapper is remembered for each bitmap, so it is recreated only when the
        // bitmap changes.
        Image(remember(bitmap) { bitmap.asImageBitmap() }, contentDescription = label, modifier = Modifier.fillMaxSize())
    }
}

/** The photo, scaled down to at most 1600 px on its longer side. */
private fun decode(file: File): Bitmap? {
    // Same downsampling as EditPage.render. For an unreadable file the bounds stay negative, the
    // loop never runs and decodeFile returns null.
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.path, bounds)
    var sample = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1600) sample *= 2
    return BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
}

private fun save(context: Context, kind: String, bitmap: Bitmap) {
    // Uses an ImageTool subfolder of the app's external pictures folder, or of filesDir when that
    // is unavailable.
    val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, "ImageTool").apply { mkdirs() }
    // The file name combines the kind and the current milliseconds, so saves don't overwrite each
    // other.
    val file = File(dir, "${kind}_${System.currentTimeMillis()}.jpg")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    // Asks the media scanner to index the new JPEG; no completion callback is given.
    MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/jpeg"), null)
    ToastUtils.showShort("已保存到相册")
}
