/*
 * Lets the user pick a text or Word document, either through the system file picker or from a list
 * shown in a dialog, and hands its extracted text to WenTransActivity for translation. initView
 * wires everything together: it loads the document list into the adapter, sets up the
 * language-swap toggle, and makes the main button either translate the dialog-chosen path or go
 * through storage permission checks before opening the picker. The path chosen in the dialog lives
 * in mPath, and mPath also drives the button label. Both routes end in translateFile, which checks
 * the extension and length before starting translation.
 */
package com.dev.module_translate_frag.home.activity

import android.Manifest
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_translate.utils.WenLanguage
import com.dev.module_translate_frag.R
import com.dev.module_translate_frag.databinding.ActivityWenDangBinding
import com.dev.module_translate_frag.dialog.setDiaLogDismiss
import com.dev.module_translate_frag.dialog.showWordDialog
import com.dev.module_translate_frag.home.adapter.WenAdapter
import com.dev.module_translate_frag.home.utils.GetFilePathFromUri
import com.dev.module_translate_frag.home.utils.WatchTextUtils
import com.dev.module_translate_frag.home.utils.WordFileModel
import com.dev.module_translate_frag.home.utils.WordModel
import com.dev.module_translate_frag.interface_.WordDialogListener
import com.torvato.lib_base.dialog.CommonTipsDialog
import com.torvato.lib_base.utils.MyStatusBarUtils
import com.torvato.lib_base.viewModel.BaseViewModelActivity2
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import org.apache.poi.hwpf.HWPFDocument
import org.apache.poi.poifs.filesystem.POIFSFileSystem
import org.apache.poi.xwpf.extractor.XWPFWordExtractor
import org.apache.poi.xwpf.usermodel.XWPFDocument

class WenDangActivity : BaseViewModelActivity2<WordModel, ActivityWenDangBinding>() {
    /**
     * Created in initView, so every later `!!` use depends on initView having run first.
     */
    private var rxPermissions: RxPermissions? = null
    /**
     * Keeps only the most recent permission-request subscription; each new request replaces it.
     */
    private var dispose: Disposable? = null

    /**
     * Holds the current source-language name; setting it makes the observer in initView swap the
     * language pair.
     */
    private val mFromCn = MutableLiveData<String>()
    /**
     * Backing list for wordAdapter; it is cleared and refilled on every emission from loadCadList.
     */
    private val cadFileModelList = mutableListOf<WordFileModel>()
    private val wordAdapter: WenAdapter by lazy {
        WenAdapter()
    }
    /**
     * Path of the file picked in the word dialog; while it is non-empty, the main button
     * translates that file directly.
     */
    private val mPath = MutableLiveData<String>()

    override fun createViewModel(): WordModel {
        return WordModel()
    }


    override fun createViewBinding(): ActivityWenDangBinding {
        return ActivityWenDangBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires; a cancelled pick delivers a null Uri and is ignored.
     */
    private val getContentLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        // 2.回调方法，接收选中文件的Uri
        if (uri != null) {
            translateFile(uri)
        }
    }

    /**
     * Reads a .txt, .doc or .docx file (a picked Uri, or the path chosen in the word dialog) and
     * opens its translation.
     */
    private fun translateFile(uri: Uri) {
            try {
                // The Uri is resolved to an absolute filesystem path so the readers can open the
                // file by path.
                val file = File(GetFilePathFromUri.getFileAbsolutePath(this, uri))
                LogUtils.dTag("选择一个文件 ", uri.toString(), file, file.name)
                // The extension check is case-sensitive, so a file named "Notes.DOCX" is rejected
                // here.
                if (!file.name.endsWith(".txt") && !file.name.endsWith(".doc") && !file.name.endsWith(".docx")) {
                    ToastUtils.showShort("目前只支持txt和doc文件格式")
                    return
                }
                // Both .doc and .docx go through WatchTextUtils.readWord; only .txt uses the
                // plain-text reader.
                val sourceStr: String = if (file.name.endsWith(".txt")) {
                    WatchTextUtils.readFileContent(file.path)
                } else {
                    WatchTextUtils.readWord(file.path)
                }

                // The limit counts characters: a 12,000-character document only shows the
                // too-large toast, while one of 10,000 characters or fewer is sent on.
                if (sourceStr.length > 10000) {
                    ToastUtils.showShort("选择文件过大")
                } else {
                    WenTransActivity.start(sourceStr)
                }

            } catch (e: Exception) {
                LogUtils.e(e.message)
                ToastUtils.showShort("目前只支持txt和doc文件格式")
            }
    }

    /**
     * MIME_ALL lets the picker show every file type, so filtering happens afterwards in
     * translateFile.
     */
    private fun chooseFromGallery() {
        // 3.选择文件，例如，选择所有类型的文件
        getContentLauncher.launch(arrayOf(MIME_ALL))
    }

    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#F4F7FC")
        rxPermissions = RxPermissions(this)
        binding.tv1.text = "选择文档"
        showLoadingDialog("刷新中...")
        // Each emission replaces the adapter's data, and the `!!` throws if the model emits null.
        model.loadCadList(this).observe(this) {
            hideLoadingDialog()
            cadFileModelList.clear()
            cadFileModelList.addAll(it!!)//获取数据源
            wordAdapter.refreshData(cadFileModelList)
        }

        binding.tvClick.setOnClickListener {
            // A dialog-chosen file skips all permission handling and is translated at once.
            if (!TextUtils.isEmpty(mPath.value)) {
                translateFile(Uri.fromFile(File(mPath.value!!)))
                return@setOnClickListener
            }
            when {
                // On Android 13 and above, READ_MEDIA_IMAGES is requested, and the picker opens
                // only once all-files access is also held.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {//适配13.0
                    if (rxPermissions!!.isGranted(READ_MEDIA_IMAGES)) {
                        chooseFromGallery()
                    } else {
                        dispose = rxPermissions!!
                            .request(READ_MEDIA_IMAGES)
                            .subscribe { granted: Boolean ->
                                //回调
                                if (granted) { //权限允许
                                    if (!Environment.isExternalStorageManager()) {
                                        // Confirming this first dialog only shows a second,
                                        // identical dialog, and it is that second confirmation
                                        // which opens the all-files-access settings screen.
                                        var dialog = CommonTipsDialog(this, "该功能需要开启管理所有文件权限，请在应用权限中手动开启", "取消", "开启")
                                        dialog.setConfirmListener {
                                            dialog = CommonTipsDialog(this, "该功能需要开启管理所有文件权限，请在应用权限中手动开启", "取消", "开启")
                                            dialog.setConfirmListener {
                                                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                                                intent.data = Uri.parse("package:" + packageName)
                                                startActivity(intent)
                                                dialog.dismiss()
                                            }
                                            dialog.show()
                                        }
                                        dialog.show()
                                    } else {
                                        chooseFromGallery()
                                    }

                                } else {
                                    // If READ_MEDIA_IMAGES is denied, the dialog still offers the
                                    // all-files-access settings screen rather than a denial toast.
                                    var dialog = CommonTipsDialog(this, "该功能需要开启管理所有文件权限，请在应用权限中手动开启", "取消", "开启")
                                    dialog.setConfirmListener {
                                        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                                        intent.data = Uri.parse("package:" + packageName)
                                        startActivity(intent)
                                        dialog.dismiss()
                                    }
                                    dialog.show()

                                }
                            }
                    }
                }
                // Below Android 13 the picker opens directly only when storage read, storage write
                // and camera permissions are all already granted.
                rxPermissions!!.isGranted(WRITE_EXTERNAL_STORAGE) && rxPermissions!!.isGranted(READ_EXTERNAL_STORAGE) && rxPermissions!!.isGranted(Manifest.permission.CAMERA) -> {
                    chooseFromGallery()
                }
                else -> {
                    // With RxPermissions, a multi-permission request emits true only when every
                    // requested permission was granted.
                    dispose = rxPermissions!!
                        .request(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe { granted: Boolean ->
                            //回调
                            if (granted) { //权限允许
                                // Android 11 and 12 additionally need all-files access; older
                                // versions go straight to the picker.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                    if (!Environment.isExternalStorageManager()) {
                                        var dialog = CommonTipsDialog(this, "该功能需要开启管理所有文件权限，请在应用权限中手动开启", "取消", "开启")
                                        dialog.setConfirmListener {
                                            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                                            intent.data = Uri.parse("package:" + packageName)
                                            startActivity(intent)
                                            dialog.dismiss()
                                        }
                                        dialog.show()
                                    } else {
                                        chooseFromGallery()
                                    }
                                } else {
                                    chooseFromGallery()
                                }
                            } else {
                                ToastUtils.showShort("授予权限后才能使用")
                            }
                        }
                }
            }
        }

        binding.ivZhuang.setOnClickListener {
            // The toggle stores the current source-language name, and the mFromCn observer then
            // saves the opposite pair.
            mFromCn.value = WenLanguage.CFromR().first
        }

        mFromCn.observe(this) {
            LogUtils.d(it)
            // When the source is 中文 (Chinese), the pair becomes English→Chinese; any other value
            // results in Chinese→English.
            if (it!!.trim() == "中文") {
                WenLanguage.saveFrom("英语", "en")
                WenLanguage.saveTo("中文", "zh")
                binding.ivFrom.setImageResource(R.drawable.eng)
                binding.ivTo.setImageResource(R.drawable.cn)
            } else {
                WenLanguage.saveFrom("中文", "zh")
                WenLanguage.saveTo("英语", "en")
                binding.ivFrom.setImageResource(R.drawable.cn)
                binding.ivTo.setImageResource(R.drawable.eng)
            }

            // The labels are re-read from WenLanguage after saving, so they show the pair that was
            // just stored.
            binding.tvFrom.text = WenLanguage.CFromR().first
            binding.tvTo.text = WenLanguage.CFromR().second

        }

        binding.clWen.setOnClickListener {
            showWordDialog(this, wordAdapter)
        }

        // An empty or null path turns the label back to "choose document"; otherwise it reads
        // "translate now".
        mPath.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                binding.tvClick.text = "立即翻译"
            } else {
                binding.tvClick.text = "选择文档"
            }
        }

        // When the word dialog closes with a file, its name is shown and its path is stored in
        // mPath, which updates the button through the observer.
        setDiaLogDismiss(object : WordDialogListener {
            override fun dismissDialog(wordFile: WordFileModel) {
                binding.clWen.visibility = View.VISIBLE
                binding.tvName.text = wordFile.fileName
                mPath.value = wordFile.filePath
            }
        })


    }


    /**
     * Extracts the text of a legacy binary .doc through POI's HWPF; any failure is logged and an
     * empty string is returned.
     */
    fun readDoc(path: String): String {
        var string = ""

        try {
            val inputStream: InputStream = FileInputStream(path)

            val poiFS = POIFSFileSystem(inputStream)
            string = HWPFDocument(poiFS).text.toString()
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }

        return string
    }


    /**
     * Extracts the full text of a .docx through XWPFWordExtractor; on any exception it logs and
     * returns an empty string.
     */
    fun readDocx(path: String?): String {
        var sourceStr = ""
        try {
            val stream: InputStream = FileInputStream(path)
            val doc = XWPFDocument(stream)
            val wordExtractor = XWPFWordExtractor(doc)
            // 获取word的全文内容
            sourceStr = wordExtractor.text
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }

        return sourceStr
    }

    companion object {
        private const val MIME_ALL = "*/*"
        private const val MIME_TEXT = "text/*"
        private const val MIME_IMAGE = "image/*"
        private const val MIME_AUDIO = "audio/*"
        private const val MIME_VIDEO = "video/*"

    }
}
