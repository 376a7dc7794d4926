/*
 * Runs a capture screen that gets one image file, either from the back camera or from a picked
 * gallery item, and routes it by mode to ResultActivity. onCreate wires the buttons, runs showCard
 * once for the initial radio state and binds the camera, and every photo from either source passes
 * through onPhoto. cardMode and cardType follow the radio groups, and frontPath holds the first
 * image of a two-photo SFZ capture until the second arrives. Table mode hides the type selector,
 * so cardMode stays false there.
 */
package com.dev.module_file_scan.tradition.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_scan.CPH
import com.dev.module_scan.HKB
import com.dev.module_scan.JSZ
import com.dev.module_scan.MP
import com.dev.module_scan.R
import com.dev.module_scan.ResultActivity
import com.dev.module_scan.SFZ
import com.dev.module_scan.TY
import com.dev.module_scan.XSZ
import com.dev.module_scan.YHK
import com.dev.module_scan.databinding.ScanMainScanActivityBinding
import com.torvato.lib_base.utils.CameraUtils
import com.torvato.lib_base.utils.MyStatusBarUtils
import java.io.File

/**
 * The recognition camera: text or table mode recognise the whole photo; card mode sends the chosen
 * card type (an ID card takes the front, then the back). The photo comes from CameraX or the album
 * and goes to ResultActivity.
 */
class TakePhotoActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra key; an intent without it opens text mode.
         */
        private const val MODE = "mode"
        private const val MODE_TABLE = "table"

        /** The business licence's recogniser code in ResultActivity. */
        private const val BUSINESS_LICENSE = 6666

        fun startRecoPicText(context: Context) {
            context.startActivity(Intent(context, TakePhotoActivity::class.java))
        }

        fun startRecoPicTable(context: Context) {
            context.startActivity(Intent(context, TakePhotoActivity::class.java).putExtra(MODE, MODE_TABLE))
        }
    }

    private lateinit var binding: ScanMainScanActivityBinding
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    private var cardMode = false
    private var cardType = SFZ
    private var frontPath: String? = null

    /**
     * Lazy because binding is only set in onCreate, where showCard first reads this map. Keys are
     * radio button ids, and each value pairs a recogniser type with an overlay drawable, where 0
     * means no overlay (TY).
     */
    private val cards by lazy {
        mapOf(
            binding.rbSfz.id to (SFZ to R.drawable.scan_bg_id),
            binding.rbYhk.id to (YHK to R.drawable.scan_bg_yhk),
            binding.rbHkb.id to (HKB to R.drawable.scan_bg_hkb),
            binding.rbJsz.id to (JSZ to R.drawable.scan_bg_jsz),
            binding.rbXsz.id to (XSZ to R.drawable.scan_bg_xsz),
            binding.rbCph.id to (CPH to R.drawable.scan_bg_cph),
            binding.rbMp.id to (MP to R.drawable.scan_bg_mp),
            binding.rbTy.id to (TY to 0),
            binding.rbZj.id to (BUSINESS_LICENSE to R.drawable.scan_bg_yyzz)
        )
    }

    /**
     * Registered as a field initialiser, since result launchers must be registered before the
     * activity is started.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // Copies the picked content into a timestamped cache file because onPhoto and
            // ResultActivity take a path, not a uri; a cancelled pick gives null and does nothing.
            val file = File(cacheDir, "scan_${System.currentTimeMillis()}.jpg")
            contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            onPhoto(file.absolutePath)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanMainScanActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MyStatusBarUtils.setStatusBar(this, "#000000")
        // Any value other than table, including a missing extra, means text mode.
        val table = intent.getStringExtra(MODE) == MODE_TABLE
        binding.tvRight.text = if (table) "表格识别" else "文字识别"
        binding.rgPaisheType.isVisible = !table
        binding.ivBack.setOnClickListener { finish() }
        binding.ivXiangce.setOnClickListener { pickImage.launch("image/*") }
        binding.ivPaishe.setOnClickListener { takePhoto() }
        // camera is null until the bind callback runs, so the torch toggle does nothing before
        // then.
        binding.cbFlash.setOnCheckedChangeListener { _, on -> camera?.cameraControl?.enableTorch(on) }
        // Card mode follows the tag of the checked button; switching also resets any half-done
        // front/back pair through showCard.
        binding.rgPaisheType.setOnCheckedChangeListener { group, checkedId ->
            cardMode = group.findViewById<View>(checkedId).tag == "card"
            showCard()
        }
        binding.rgCredential.setOnCheckedChangeListener { _: RadioGroup, _: Int -> showCard() }
        showCard()
        startCamera()
    }

    private fun showCard() {
        // A missing or unknown checked id falls back to SFZ with its overlay.
        val (type, overlay) = cards[binding.rgCredential.checkedRadioButtonId] ?: (SFZ to R.drawable.scan_bg_id)
        cardType = type
        // Changing type or mode drops a stored front image, so a second photo is never paired with
        // a first taken under another type.
        frontPath = null
        binding.hsCredential.isVisible = cardMode
        // The overlay is shown only in card mode and only for types with a drawable; TY maps to 0,
        // so its frame stays hidden.
        binding.ivBg.isVisible = cardMode && overlay != 0
        if (overlay != 0) binding.ivBg.setImageResource(overlay)
    }

    private fun onPhoto(path: String) {
        // Outside card mode the photo goes alone as TY, and a non-SFZ card also goes alone. For
        // SFZ, the first photo is stored with a prompt for the back; the second is sent with it as
        // front and back, and frontPath is cleared so the next photo starts a new pair.
        when {
            !cardMode -> ResultActivity.show(this, path, "", TY)
            cardType != SFZ -> ResultActivity.show(this, path, "", cardType)
            frontPath == null -> {
                frontPath = path
                ToastUtils.showShort("请拍摄身份证反面")
            }
            else -> {
                ResultActivity.show(this, frontPath!!, path, SFZ)
                frontPath = null
            }
        }
    }

    private fun startCamera() {
        // imageCapture stays null until the bind callback sets it, so takePhoto refuses to shoot
        // before the camera is ready.
        val capture = ImageCapture.Builder().build()
        CameraUtils.bindBackCamera(this, this, binding.viewFinder, capture) {
            camera = it
            imageCapture = capture
        }
    }

    private fun takePhoto() {
        val capture = imageCapture
        // Without a bound camera the user is pointed to the album instead.
        if (capture == null) {
            ToastUtils.showShort("相机不可用，请从相册选择图片")
            return
        }
        val file = File(cacheDir, "scan_${System.currentTimeMillis()}.jpg")
        // The target file is named before the capture, and the callback passes that same path to
        // onPhoto.
        CameraUtils.takePhoto(capture, file, ContextCompat.getMainExecutor(this)) { onPhoto(file.absolutePath) }
    }
}
