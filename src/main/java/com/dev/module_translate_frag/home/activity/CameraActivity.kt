/*
 * Runs the photo translation screen. onCreate wires the buttons and binds the back camera, whose
 * ImageCapture becomes usable only once binding reports back. A shutter photo or an album picture
 * is written to a file in the cache folder and passed to translate, which sends it with the
 * language pair from Scanning and splits the answer into source and target lines. Lines with text
 * become segments for TranslatePictureActivity, and the listener's results go to the UI thread
 * before the dialog or any view is touched.
 */
package com.dev.module_translate_frag.home.activity

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_bdytranslate.listener.AnotherResultListener
import com.dev.module_bdytranslate.util.BdyPhotoTranslateTool
import com.dev.module_translate.entity.TransResult
import com.dev.module_translate.utils.Scanning
import com.dev.module_translate_frag.databinding.ActivityCameraHomeBinding
import com.dev.module_translate_frag.dialog.pictureTranslationDialog
import com.dev.module_translate_frag.dialog.setDiaLogDissmiss
import com.dev.module_translate_frag.interface_.DialogListener
import com.torvato.lib_base.dialog.LoadingDialog
import com.torvato.lib_base.utils.CameraUtils
import com.torvato.lib_base.utils.MyStatusBarUtils
import java.io.File

/**
 * Photo translation: the camera preview, the language pair kept in Scanning, the shutter and the
 * album. The photo is recognised and translated by BdyPhotoTranslateTool, and the segments open in
 * TranslatePictureActivity.
 */
class CameraActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCameraHomeBinding
    private val translateTool = BdyPhotoTranslateTool()
    /**
     * Stays null until the camera is bound, which lets takePhoto tell that the camera is not
     * ready.
     */
    private var imageCapture: ImageCapture? = null
    private val loading by lazy { LoadingDialog(this).apply { setCancelable(true) } }

    /**
     * Registered as a field initialiser because result launchers must be registered before the
     * activity reaches the started state.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) translate(copyToCache(uri))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MyStatusBarUtils.setStatusBar(this, "#000000")
        translateTool.initbdyKey("YOUR_SECRET_KEY", packageName)
        showLanguages()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvYuan.setOnClickListener { pickLanguage(true) }
        binding.tvMu.setOnClickListener { pickLanguage(false) }
        binding.ivSelectPic.setOnClickListener { pickImage.launch("image/*") }
        binding.ivTakePhone.setOnClickListener { takePhoto() }
        startCamera()
    }

    private fun showLanguages() {
        // Labels use the names from ScanFromToEnCn; translate reads its pair from ScanFromToEn
        // instead.
        binding.tvYuan.text = Scanning.ScanFromToEnCn().first
        binding.tvMu.text = Scanning.ScanFromToEnCn().second
    }

    private fun pickLanguage(from: Boolean) {
        // The listener is set before the dialog opens so the labels show the chosen language once
        // it closes.
        setDiaLogDissmiss(object : DialogListener {
            override fun dismissDialog() = showLanguages()
        })
        pictureTranslationDialog(this, from)
    }

    private fun startCamera() {
        val capture = ImageCapture.Builder().setJpegQuality(80).build()
        // imageCapture is set only in this callback, so a shutter tap before binding finishes gets
        // the toast instead.
        CameraUtils.bindBackCamera(this, this, binding.surfaceView, capture) { imageCapture = capture }
    }

    private fun takePhoto() {
        val capture = imageCapture
        if (capture == null) {
            ToastUtils.showShort("相机不可用，请从相册选择图片")
            return
        }
        // Each capture gets a file named by the current millisecond, so photos do not overwrite
        // each other.
        val file = File(cacheDir, "photo_translate_${System.currentTimeMillis()}.jpg")
        CameraUtils.takePhoto(capture, file, ContextCompat.getMainExecutor(this)) { translate(file) }
    }

    private fun copyToCache(uri: Uri): File {
        val file = File(cacheDir, "photo_translate_${System.currentTimeMillis()}.img")
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    private fun translate(file: File) {
        val (from, to) = Scanning.ScanFromToEn()
        loading.show("识别翻译中...")
        translateTool.transLateToOtherLanguage(from, to, file, object : AnotherResultListener {
            override fun Success(source: String, target: String) {
                // Lines are paired by index: source line i goes with target line i, and a missing
                // target line becomes empty. For example, source "a\n\nb" and target "x\n\ny" give
                // the segments a→x and b→y, because blank source lines are dropped.
                val sources = source.split("\n")
                val targets = target.split("\n")
                val segments = ArrayList<TransResult>()
                for (i in sources.indices) {
                    if (sources[i].isNotBlank()) segments.add(TransResult(0, sources[i], targets.getOrElse(i) { "" }))
                }
                // Dismissing and navigating go through runOnUiThread, which keeps them correct if
                // the tool reports from another thread.
                runOnUiThread {
                    loading.dismiss()
                    if (segments.isEmpty()) {
                        ToastUtils.showShort("未识别到文字")
                    } else {
                        TranslatePictureActivity.start(this@CameraActivity, segments)
                    }
                }
            }

            override fun Failed(failed: String) {
                runOnUiThread {
                    loading.dismiss()
                    ToastUtils.showShort(failed)
                }
            }
        })
    }
}
