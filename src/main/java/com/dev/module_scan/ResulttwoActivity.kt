/*
 * Shows the result screen for an image scan and runs text recognition on one or two images given
 * by path. An intent carries the type code and paths, which onCreate reads first. Type 0 sends a
 * front and a back image through compression and ID-card recognition in parallel, merging both
 * into idResult. Any other type sends the first image to the handwriting recognizer on a worker
 * thread and posts the text back through mHandler. The copy, save and PDF buttons all work from
 * the shared resultStr, path and path2 fields, so recognition has to fill them before those
 * actions produce output.
 */
package com.dev.module_scan

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.GeneralBasicParams
import com.baidu.ocr.sdk.model.GeneralResult
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dev.module_bdy_handwritting.listener.ResultListener
import com.dev.module_bdy_handwritting.util.BdyHandWritingTool
import com.dev.module_scan.databinding.ScanResultTwoActivityBinding
import com.dev.module_scan.entity.IdResult
import com.dev.module_scan.entity.OcrRecord
import com.dev.module_scan.pdf.PDF
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.zs.easy.imgcompress.EasyImgCompress
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

/**
 * Only this activity's UI thread touches binding, while worker threads reach the view through
 * mHandler or runOnUiThread.
 */
class ResulttwoActivity : AppCompatActivity() {
    private lateinit var binding: ScanResultTwoActivityBinding
    /**
     * Type 0 selects the two-image ID-card flow in onCreate, save and handleResult, and it is also
     * the default when the intent carries no type.
     */
    private var type: Int = 0
    /**
     * Path of the first image: the ID front for type 0, or the only image otherwise. Recognition,
     * save and both PDF builders read it.
     */
    var path: String = ""
    /**
     * Path of the second (ID back) image; pdf() builds a one-image PDF when this is empty.
     */
    var path2: String = ""

    /**
     * Latest recognized text shared by the view, copy() and save(); save() and copy() refuse to
     * act while it is empty.
     */
    var resultStr: String = ""
    /**
     * Collects fields from both ID-card sides, since the front and back callbacks each write their
     * own part into this single object.
     */
    var idResult = IdResult()
    private var bdyHandWritingTool: BdyHandWritingTool? = null
    /**
     * Counts finished ID-card sides, whether they succeeded or failed; closeDialog waits until it
     * reaches 2.
     */
    var idFlag = 0
    /**
     * Assigned only inside save(), right before the photo file is built in it.
     */
    private lateinit var outputDirectory: File
    /**
     * These three values go unchanged to initbdyKey in onCreate before handwriting recognition can
     * start.
     */
    private val appId = "YOUR_APP_ID"
    private val keyName = "com.trans.translation_baiduocr"
    private val defaultSecretKey =
        "YOUR_SECRET_KEY"

    companion object {
        /**
         * Puts the three extras that getData reads under the same keys "type", "path2" and "path",
         * then starts the activity.
         */
        fun show(context: Context, path: String, path2: String, type: Int) {
            val intent = Intent(context, ResulttwoActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("path2", path2)
            intent.putExtra("path", path)
            context.startActivity(intent)
        }

        /**
         * Asks the media scanner to index the PDF as application/pdf; the completion callback
         * ignores its arguments, and any thrown exception leads to a short toast instead of
         * propagating.
         */
        fun savePdfToGallery(context: Context, pdfFilePath: String) {
            try {
                // 将PDF文档添加到媒体库
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(pdfFilePath),
                    arrayOf("application/pdf"),
                    { _, _ -> }
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, "保存pdf到文档失败目录", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Timestamp pattern down to milliseconds for saved JPEG names, so two saves in the same second
     * still get different files.
     */
    private val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BDScan.initFlowAb runs before the content view is set.
        BDScan.initFlowAb(this)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor("#FFFFFF")
            .init()
        // getData runs after the view is inflated but before any branch below, because the branch
        // choice and the image loads need type and path.
        binding = ScanResultTwoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getData()
        // The wait dialog can be cancelled by the user; otherwise a recognition callback dismisses
        // it, or closeDialog does in the ID flow.
        WaitDialog.show(this, "请稍候...").setCancelable(true)
        println("type==========$type" + "path==========$path" + "path2=============" + path2)
        if (type != 0) {
            // Memory and disk caching are both skipped here, so a path that gets reused with new
            // file content still shows the current image.
            Glide.with(this)
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.ivOne).let {
                    // let runs as soon as into() returns, and Glide loads asynchronously, so
                    // recognition starts without waiting for the image to appear.
                    bdyHandWritingTool = BdyHandWritingTool(this)
                    bdyHandWritingTool!!.initbdyKey(
                        defaultSecretKey,
                        appId,
                        keyName,
                        object : ResultListener {
                            override fun Success(p0: String, p1: String) {
                                // The recognition call is moved to a new thread; its result is
                                // sent to the UI through mHandler, and the dialog is dismissed
                                // with runOnUiThread.
                                Thread {
                                    if (bdyHandWritingTool != null) {
                                        // Recognition reads the original file at path, not a
                                        // compressed copy.
                                        bdyHandWritingTool!!.handWritingRecongnise(
                                            File(path),
                                            object : ResultListener {
                                                override fun Success(p0: String, p1: String) {
                                                    println("result==========$p0")
                                                    resultStr = p0.toString()
                                                    // Message 0 makes mHandler copy resultStr into
                                                    // tvResultTwo on the main looper.
                                                    mHandler.sendEmptyMessage(0)
                                                    runOnUiThread { WaitDialog.dismiss() }
                                                }

                                                // Also called on the worker thread, so the
                                                // dialogs are changed on the main thread.
                                                override fun Failed(p0: String) = runOnUiThread {
                                                    WaitDialog.dismiss()
                                                    TipDialog.show(
                                                        this@ResulttwoActivity,
                                                        "识别异常" + p0,
                                                        TipDialog.TYPE.WARNING
                                                    )
                                                }
                                            })
                                    }
                                }.start()
                            }

                            // Runs if key initialization fails; recognition then never starts, and
                            // resultStr stays empty so copy and save show their warnings.
                            override fun Failed(p0: String) = runOnUiThread {
                                WaitDialog.dismiss()
                                TipDialog.show(
                                    this@ResulttwoActivity,
                                    "识别异常",
                                    TipDialog.TYPE.WARNING
                                )
                            }
                        })
                }
        } else {
            // Type 0: both ID images are shown and then scanId starts recognition of each side.
            Glide.with(this)
                .load(path)
                .into(binding.ivOne)
            Glide.with(this)
                .load(path2)
                .into(binding.ivTwo)
            scanId()
        }


        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvCp.setOnClickListener {
            copy(resultStr)
        }
        binding.ivSave.setOnClickListener {
            save()
        }
        binding.ivPdf.setOnClickListener {
            pdf()
        }
    }

    /**
     * Gets an access token through BDScan.init and, once it arrives, compresses the image and
     * dispatches by type; a token failure dismisses the wait dialog and shows a network toast.
     */
    private fun sccs(QcrScan: QcrScan) {
        BDScan.init(this, object : OnResultListener<AccessToken?> {
            override fun onResult(accessToken: AccessToken?) {
                LogUtils.d("通用识别 onResult--->$accessToken")
                compressPicAndSan(QcrScan)
            }

            override fun onError(error: OCRError) {
                WaitDialog.dismiss()
                ToastUtils.showShort("获取token失败，请检查网络重试！")
                LogUtils.d("通用识别 onError--->" + error.message)
            }
        })
    }

    /**
     * Shrinks the image at path using limits of 4000 px and 3072; recognition continues only in
     * onSuccess, and a compression error is only logged, so the caller receives no QcrScan
     * callback in that case.
     */
    private fun compressPicAndSan(QcrScan: QcrScan) {
        EasyImgCompress.withSinglePic(this, path).maxPx(4000).maxSize(3072)
            .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                override fun onSuccess(file: File) {
                    handleResult(file, QcrScan)
                }

                override fun onStart() {
                    Log.i("EasyImgCompress", "onStart")
                }

                override fun onError(error: String) {
                    Log.e("EasyImgCompress", "onError error = $error")
                }
            }).start()
    }

    /**
     * Maps the type code to a recognizer: 6666 business license, 1 bank card, 3 driving license, 5
     * license plate, 4 vehicle license, 0 ID card, and every other code general text. Type 0
     * ignores the compressed file and QcrScan.
     */
    private fun handleResult(file: File, QcrScan: QcrScan) {
        when (type) {
            0 -> {
                recognizeIDCard()
            }

            6666 -> {

                recognizeBusinessLicense(file, QcrScan)
            }

            1 -> {

                recognizeBankCard(file, QcrScan)
            }

            3 -> {

                recognizeDrivingLicense(file, QcrScan)
            }

            5 -> {

                recognizeLicensePlate(file, QcrScan)
            }

            4 -> {

                recognizeVehicleLicense(file, QcrScan)
            }

            else -> {

                recognizeGeneralBasic(file, QcrScan)
            }
        }
    }

    /**
     * 通用识别
     */
    private fun recognizeGeneralBasic(file: File, QcrScan: QcrScan) {
        LogUtils.d("简单识别")
        val param = GeneralBasicParams()
        param.setImageFile(file)
        // Joins each recognized line with a trailing newline, so lines "A" and "B" give "A\nB\n".
        OCR.getInstance(this).recognizeGeneralBasic(
            param,
            object : OnResultListener<GeneralResult> {
                override fun onResult(result: GeneralResult) {
                    val wordSimple = result.wordList
                    println(wordSimple)
                    val mResult = StringBuilder()
                    for (wordSimple in result.wordList) {
                        mResult.append(wordSimple.words)
                        mResult.append("\n")
                    }
                    QcrScan.onSucess(mResult.toString())
                }

                override fun onError(error: OCRError) {
                    QcrScan.onError(error.message)
                    println(error.message)
                }
            })
    }

    /**
     * 身份证识别
     */
    private fun recognizeIDCard() {
        // Builds front and back parameters from the raw paths; the listeners do nothing with
        // results or errors, and the ID flow that is actually used runs through scanId.
        LogUtils.d("身份证识别,未完成，请参考scanId()")
        val param = IDCardParams()
        param.setImageFile(File(path))
        param.setIdCardSide(IDCardParams.ID_CARD_SIDE_FRONT)
        val param2 = IDCardParams()
        param2.setImageFile(File(path2))
        param2.setIdCardSide(IDCardParams.ID_CARD_SIDE_BACK)
        OCR.getInstance(this).recognizeIDCard(param, object : OnResultListener<IDCardResult?> {
            override fun onResult(result: IDCardResult?) {}
            override fun onError(error: OCRError?) {}
        })
        OCR.getInstance(this).recognizeIDCard(param2, object : OnResultListener<IDCardResult?> {
            override fun onResult(result: IDCardResult?) {}
            override fun onError(error: OCRError?) {}
        })
    }

    /**
     * 营业执照识别
     */
    private fun recognizeBusinessLicense(file: File, QcrScan: QcrScan) {
        LogUtils.d("商业执照识别")
        val param = OcrRequestParams()
        param.setImageFile(file)
        // Each named field is read from words_result[key].words and appended as a "key:value"
        // line, in a fixed order of eleven keys.
        OCR.getInstance(this).recognizeBusinessLicense(
            param,
            object : OnResultListener<OcrResponseResult> {
                override fun onResult(ocrResponseResult: OcrResponseResult) {
                    println(ocrResponseResult)
                    println(ocrResponseResult.jsonRes)
                    val result = StringBuilder()
                    // getJSONObject throws when a key is missing, and the catch then passes on the
                    // text built so far. For example, a missing 法人 key reports the first four
                    // lines through onError.
                    try {
                        val wordsResultObject =
                            JSONObject(ocrResponseResult.jsonRes).getJSONObject("words_result")
                        val 社会信用代码 = wordsResultObject.getJSONObject("社会信用代码")
                            .getString("words")
                        result.append("社会信用代码:").append(社会信用代码).append("\n")
                        val 组成形式 = wordsResultObject.getJSONObject("组成形式")
                            .getString("words")
                        result.append("组成形式:").append(组成形式).append("\n")
                        val 经营范围 = wordsResultObject.getJSONObject("经营范围")
                            .getString("words")
                        result.append("经营范围:").append(经营范围).append("\n")
                        val 成立日期 = wordsResultObject.getJSONObject("成立日期")
                            .getString("words")
                        result.append("成立日期:").append(成立日期).append("\n")
                        val 法人 = wordsResultObject.getJSONObject("法人")
                            .getString("words")
                        result.append("法人:").append(法人).append("\n")
                        val 注册资本 = wordsResultObject.getJSONObject("注册资本")
                            .getString("words")
                        result.append("注册资本:").append(注册资本).append("\n")
                        val 证件编号 = wordsResultObject.getJSONObject("证件编号")
                            .getString("words")
                        result.append("证件编号:").append(证件编号).append("\n")
                        val 地址 = wordsResultObject.getJSONObject("地址")
                            .getString("words")
                        result.append("地址:").append(地址).append("\n")
                        val 单位名称 = wordsResultObject.getJSONObject("单位名称")
                            .getString("words")
                        result.append("单位名称:").append(单位名称).append("\n")
                        val 有效期 = wordsResultObject.getJSONObject("有效期")
                            .getString("words")
                        result.append("有效期:").append(有效期).append("\n")
                        val 类型 = wordsResultObject.getJSONObject("类型")
                            .getString("words")
                        result.append("类型:").append(类型).append("\n")
                        QcrScan.onSucess(result.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        QcrScan.onError(result.toString())
                    }
                }
                override fun onError(error: OCRError) {
                    QcrScan.onError(error.message)
                }
            })
    }

    /**
     * 银行卡识别
     */
    private fun recognizeBankCard(
        file: File,
        QcrScan: QcrScan
    ) {
        LogUtils.d("银行卡识别")
        val param = BankCardParams()
        param.setImageFile(file)
        OCR.getInstance(this).recognizeBankCard(param, object : OnResultListener<BankCardResult> {
            override fun onResult(result: BankCardResult) {
                println(result.jsonRes)
                try {
                    val sb = StringBuilder()
                    // Produces two lines with no trailing newline, for example "所属银行:X\n卡号:1234".
                    sb.append("所属银行:").append(result.bankName).append("\n卡号:").append(result.bankCardNumber)
                    QcrScan.onSucess(sb.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    QcrScan.onError(e.message)
                }
            }

            override fun onError(error: OCRError) {
                QcrScan.onError(error.message)
            }
        })
    }

    /**
     * 驾驶证识别
     */
    private fun recognizeDrivingLicense(
        file: File,
        QcrScan: QcrScan
    ) {
        LogUtils.d("驾驶证识别")
        val param = OcrRequestParams()
        param.setImageFile(file)
        OCR.getInstance(this).recognizeDrivingLicense(
            param,
            object : OnResultListener<OcrResponseResult> {
                override fun onResult(result: OcrResponseResult) {
                    println(result.jsonRes)
                    val sb = StringBuilder()
                    // Ten fields are appended in order, each label written before its value is
                    // read. Only JSONException is caught, and it reports a fixed message instead
                    // of the partial text.
                    try {
                        val wordsResultObject =
                            JSONObject(result.jsonRes).getJSONObject("words_result")
                        val userName =
                            wordsResultObject.getJSONObject("姓名").getString("words")
                        sb.append("姓名:").append(userName).append("\n有效起始日期:")
                        val validStartDate = wordsResultObject.getJSONObject("有效起始日期")
                            .getString("words")
                        sb.append(validStartDate).append("\n出生日期:")
                        val birthday =
                            wordsResultObject.getJSONObject("出生日期").getString("words")
                        sb.append(birthday).append("\n证号:")
                        val idNum =
                            wordsResultObject.getJSONObject("证号").getString("words")
                        sb.append(idNum).append("\n住址:")
                        val address =
                            wordsResultObject.getJSONObject("住址").getString("words")
                        sb.append(address).append("\n初次领证日期:")
                        val date1 = wordsResultObject.getJSONObject("初次领证日期")
                            .getString("words")
                        sb.append(date1).append("\n国籍:")
                        val nation =
                            wordsResultObject.getJSONObject("国籍").getString("words")
                        sb.append(nation).append("\n准驾车型:")
                        val licenseNumber =
                            wordsResultObject.getJSONObject("准驾车型").getString("words")
                        sb.append(licenseNumber).append("\n性别:")
                        val sex =
                            wordsResultObject.getJSONObject("性别").getString("words")
                        sb.append(sex).append("\n有效期限:")
                        val date2 = wordsResultObject.getJSONObject("有效期限")
                            .getString("words")
                        sb.append(date2).append("\n")
                        QcrScan.onSucess(sb.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        QcrScan.onError("识别异常，请检查服务器")
                    }
                }

                override fun onError(error: OCRError) {
                    QcrScan.onError(error.message)
                    println(error.message)
                }
            })
    }

    /**
     * 车牌识别
     */
    private fun recognizeLicensePlate(
        file: File,
        QcrScan: QcrScan
    ) {
        LogUtils.d("车牌识别")
        val param = OcrRequestParams()
        param.setImageFile(file)
        OCR.getInstance(this).recognizeLicensePlate(
            param,
            object : OnResultListener<OcrResponseResult> {
                override fun onResult(result: OcrResponseResult) {
                    println(result.jsonRes)
                    try {
                        // Unlike the other parsers, the plate number is a plain string directly
                        // under words_result, not an object with a words field.
                        val wordsResultObject =
                            (JSONObject(result.jsonRes).getJSONObject("words_result"))
                        val userName = wordsResultObject.getString("number")
                        QcrScan.onSucess(userName)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        QcrScan.onError(e.message)
                    }
                }

                override fun onError(error: OCRError) {
                    QcrScan.onError(error.message)
                }
            })
    }

    /**
     * 行驶证识别
     */
    private fun recognizeVehicleLicense(
        file: File,
        QcrScan: QcrScan
    ) {
        LogUtils.d("行驶证识别")
        val param = OcrRequestParams()
        param.setImageFile(file)
        OCR.getInstance(this).recognizeVehicleLicense(
            param,
            object : OnResultListener<OcrResponseResult> {
                override fun onResult(result: OcrResponseResult) {
                    println(result)
                    val sb = StringBuilder()
                    // Ten fields are read as in the driving-license parser. Any exception,
                    // including one for a missing key, reports its message and discards the
                    // partial text.
                    try {
                        val wordsResultObject = JSONObject(result.jsonRes).getJSONObject("words_result")
                        val userName = wordsResultObject.getJSONObject("车辆识别代号").getString("words")
                        sb.append("车辆识别代号:").append(userName).append("\n住址:")
                        val address = wordsResultObject.getJSONObject("住址").getString("words")
                        sb.append(address).append("\n发证日期:")
                        val birthday = wordsResultObject.getJSONObject("发证日期").getString("words")
                        sb.append(birthday).append("\n品牌型号:")
                        val idNum = wordsResultObject.getJSONObject("品牌型号").getString("words")
                        sb.append(idNum).append("\n车辆类型:")
                        val store = wordsResultObject.getJSONObject("车辆类型").getString("words")
                        sb.append(store).append("\n所有人:")
                        val validdate = wordsResultObject.getJSONObject("所有人").getString("words")
                        sb.append(validdate).append("\n使用性质:")
                        val expiredate = wordsResultObject.getJSONObject("使用性质").getString("words")
                        sb.append(expiredate).append("\n发动机号码:")
                        val businessscope = wordsResultObject.getJSONObject("发动机号码").getString("words")
                        sb.append(businessscope).append("\n号牌号码:")
                        val name = wordsResultObject.getJSONObject("号牌号码").getString("words")
                        sb.append(name).append("\n注册日期:")
                        val date = wordsResultObject.getJSONObject("注册日期").getString("words")
                        sb.append(date).append("\n")
                        QcrScan.onSucess(sb.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        QcrScan.onError(e.message)
                    }
                }

                override fun onError(error: OCRError) {
                    println(error)
                    QcrScan.onError(error.message)
                }
            })
    }

    /**
     * After the token arrives, both sides start together and finish in no fixed order. A token
     * error is only logged and leaves idFlag at 0, so closeDialog never dismisses the wait dialog
     * on that path.
     */
    fun scanId() {
        BDScan.init(this, object : OnResultListener<AccessToken?> {
            override fun onResult(accessToken: AccessToken?) {
                LogUtils.d("身份证识别 onResult--->$accessToken")
                sanIdCardFront()
                sanIdCardBack()
            }

            override fun onError(error: OCRError) {
                LogUtils.d("身份证识别 onError--->" + error.message)
            }
        })

    }

    /**
     * Compresses path2, recognizes it as the back side and fills the issuing authority, expiry and
     * back image into idResult. Every outcome adds one to idFlag.
     */
    private fun sanIdCardBack() {
        LogUtils.d("身份证反面")

        EasyImgCompress.withSinglePic(this, path2).maxPx(4000).maxSize(3072)
            .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                override fun onSuccess(file: File) {
                    val param = IDCardParams()
                    param.setImageFile(file)
                    // 设置身份证反面
                    param.setIdCardSide(IDCardParams.ID_CARD_SIDE_BACK)
                    // 调用身份证识别服务
                    OCR.getInstance(this@ResulttwoActivity).recognizeIDCard(param, object : OnResultListener<IDCardResult?> {
                        override fun onResult(result: IDCardResult?) {
                            try {
                                // A null result still reaches showId, which redisplays whatever
                                // the front side has filled so far. A missing field throws, and
                                // the catch skips showId.
                                if (result != null) {
                                    idResult.issueAuthority = result.issueAuthority.words
                                    idResult.expiryDate = result.expiryDate.words
                                    idResult.backImage = path2
                                    // Both sides set createDate, so the value left in it comes
                                    // from whichever side finishes last.
                                    idResult.createDate = System.currentTimeMillis()
                                }
                                showId()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // This runs after both success and exception, so this side counts as
                            // finished either way.
                            idFlag++
                            closeDialog()
                        }

                        override fun onError(error: OCRError?) {
                            Toast.makeText(this@ResulttwoActivity, "身份证反面扫描失败", Toast.LENGTH_SHORT).show()
                            idFlag++
                            closeDialog()
                        }
                    })
                }

                override fun onStart() {
                    Log.i("EasyImgCompress", "onStart")
                }

                override fun onError(error: String) {
                    Log.e("EasyImgCompress", "onError error = $error")
                    // A compression failure also counts as one finished side; without this
                    // increment the dialog would stay open.
                    idFlag++
                    closeDialog()
                }
            }).start()
    }

    /**
     * Mirrors sanIdCardBack for the front image at path, filling name, gender, ethnicity,
     * birthday, address and ID number.
     */
    private fun sanIdCardFront() {
        LogUtils.d("身份证正面")
        EasyImgCompress.withSinglePic(this, path).maxPx(4000).maxSize(3072)
            .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                override fun onSuccess(file: File) {
                    val param = IDCardParams()
                    param.setImageFile(file)
                    // 设置身份证正面
                    param.setIdCardSide(IDCardParams.ID_CARD_SIDE_FRONT)
                    // 调用身份证识别服务
                    OCR.getInstance(this@ResulttwoActivity).recognizeIDCard(param, object : OnResultListener<IDCardResult?> {
                        override fun onResult(result: IDCardResult?) {
                            // Unlike the back side, a null result skips showId completely, and any
                            // missing field aborts all of the assignments that follow it.
                            if (result != null) {
                                try {
                                    idResult.address = result.address.words
                                    idResult.birthday = result.birthday.words
                                    idResult.gender = result.gender.words
                                    idResult.idNumber = result.idNumber.words
                                    idResult.name = result.name.words
                                    idResult.ethnic = result.ethnic.words
                                    idResult.frontImage = path
                                    idResult.createDate = System.currentTimeMillis()
                                    showId()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            idFlag++
                            closeDialog()
                        }

                        override fun onError(error: OCRError?) {
                            Toast.makeText(this@ResulttwoActivity, "身份证正面扫描失败", Toast.LENGTH_SHORT).show()
                            idFlag++
                            closeDialog()
                        }
                    })
                }

                override fun onStart() {
                    Log.i("EasyImgCompress", "onStart")
                }

                override fun onError(error: String) {
                    Log.e("EasyImgCompress", "onError error = $error")
                    idFlag++
                    closeDialog()
                }
            }).start()
    }

    private fun getData() {
        // A missing extra comes back as null, and toString turns it into the text "null" instead
        // of an empty string.
        path = intent.getStringExtra("path").toString()
        path2 = intent.getStringExtra("path2").toString()
        type = intent.getIntExtra("type", 0)
    }

    /**
     * Type 0 saves only the merged idResult. Other types save an OcrRecord plus a JPEG snapshot of
     * ivOne.
     */
    private fun save() {
        if (TextUtils.isEmpty(resultStr)) {
            TipDialog.show(this, "什么都还没识别到", TipDialog.TYPE.WARNING)
            return
        }
        if (type == 0) {
            idResult.save()
            TipDialog.show(this, "保存成功", TipDialog.TYPE.WARNING)
            return
        }
        val record = OcrRecord()
        // createDate is stored as a millisecond timestamp in text form, and name is a random UUID,
        // so two records never share a name.
        record.createDate = "" + System.currentTimeMillis()
        record.type = type
        record.imgPath = path
        record.imgPath2 = path2
        record.name = UUID.randomUUID().toString()
        record.save()
        outputDirectory =
            ScantwoActivity.getOutputDirectory(this)
        val photoFile = File(
            outputDirectory, SimpleDateFormat(
                FILENAME_FORMAT, Locale.CHINA
            ).format(System.currentTimeMillis()) + ".jpg"
        )
        // The drawing cache has to be enabled before it is read and disabled afterwards, so each
        // later save renders a fresh snapshot.
        binding.ivOne.isDrawingCacheEnabled = true
        saveBitmap(binding.ivOne.drawingCache, photoFile.absolutePath)
        binding.ivOne.isDrawingCacheEnabled = false
        // The broadcast asks the media scanner to index the new JPEG so it can appear in the
        // gallery.
        sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(File(photoFile.absolutePath))
            )
        )
        TipDialog.show(this, "保存成功", TipDialog.TYPE.WARNING)
    }

    /**
     * Creates parent directories and the file when absent, then writes the bitmap as JPEG at
     * quality 100. An IOException is logged and returns before the success log.
     */
    fun saveBitmap(bitmap: Bitmap, path: String) {
        val file = File(path)
        try {
            if (!file.exists()) {
                file.parentFile.mkdirs()
                file.createNewFile()
            }
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            Log.e("tag", "saveBitmap: ")
            return
        }
        Log.i("tag", "saveBitmap success: " + file.absolutePath)
    }

    /**
     * Takes the text as a parameter; the click listener passes the current resultStr. Empty text
     * shows a warning and leaves the clipboard as it was.
     */
    private fun copy(resultStr: String) {
        if (TextUtils.isEmpty(resultStr)) {
            TipDialog.show(this, "什么都没有识别到", TipDialog.TYPE.WARNING)
            return
        }
        val clipboard =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", resultStr)
        clipboard.setPrimaryClip(clip)
        TipDialog.show(this, "已复制", TipDialog.TYPE.SUCCESS)
    }

    private fun pdf() {
        // With either path empty, a one-image PDF is built from path; with both present, a
        // two-image PDF is built from path and path2. In both cases an empty returned path counts
        // as failure.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(path2)) {
            // lifecycleScope resumes on the main thread, so the dialogs can be shown around the
            // suspending build.
            lifecycleScope.launch {
                WaitDialog.show(this@ResulttwoActivity, "请稍候...")
                val savePdf = makePdf()
                WaitDialog.dismiss()
                if (TextUtils.isEmpty(savePdf)) {
                    TipDialog.show(this@ResulttwoActivity, "生成PDF失败", TipDialog.TYPE.WARNING)
                } else {
                    TipDialog.show(this@ResulttwoActivity, "生成PDF成功", TipDialog.TYPE.SUCCESS)
                    savePdfToGallery(this@ResulttwoActivity, savePdf)
                }

            }
            return
        }
        lifecycleScope.launch {
            WaitDialog.show(this@ResulttwoActivity, "请稍候...")
            val savePdf = makeIdPdf()
            WaitDialog.dismiss()
            if (TextUtils.isEmpty(savePdf)) {
                TipDialog.show(this@ResulttwoActivity, "生成PDF失败", TipDialog.TYPE.WARNING)
            } else {
                TipDialog.show(this@ResulttwoActivity, "生成PDF成功", TipDialog.TYPE.SUCCESS)
                savePdfToGallery(this@ResulttwoActivity, savePdf)
            }
        }
    }

    /**
     * 开协程转pdf
     */
    private suspend fun makeIdPdf(): String {
        // Decoding and PDF writing run on the IO dispatcher; the returned string is the output
        // path that pdf() checks for emptiness.
        return withContext(Dispatchers.IO) {
            PDF.convertPDFAll(
                BitmapFactory.decodeFile(path),
                BitmapFactory.decodeFile(path2),
                this@ResulttwoActivity
            )
        }
    }

    /**
     * 开协程转pdf
     */
    private suspend fun makePdf(): String {
        return withContext(Dispatchers.IO) {
            PDF.convertPDF(BitmapFactory.decodeFile(path), this@ResulttwoActivity)
        }
    }

    /**
     * Writes the same formatted text to the view and to resultStr, so copy and save see exactly
     * what is shown.
     */
    fun showId() {
        binding.tvResultTwo.text = idResult.stringFormat
        resultStr = idResult.stringFormat
    }

    /**
     * Dismisses only after both ID sides have reported. For example, after front success the count
     * is 1 and the dialog stays; after a back failure it is 2 and the dialog closes.
     */
    fun closeDialog() {
        if (idFlag >= 2) {
            WaitDialog.dismiss()
        }
    }

    /**
     * A Handler created without a looper argument binds to the thread that builds it, here the
     * activity's main thread, so handleMessage can touch views.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                binding.tvResultTwo.text = resultStr
            }
        }
    }

    /**
     * Callback for the type-specific recognizers: onSucess receives formatted text, and onError
     * may receive a null message or partial text.
     */
    interface QcrScan {
        fun onSucess(result: String)
        fun onError(msg: String?)
    }
}
