/*
 * Shows the outcome of one scan: it recognizes the images whose paths arrive in the launching
 * Intent, displays the text, and lets the user copy it, save a record or export a PDF. onCreate
 * reads the extras, opens a wait dialog and splits on type: type 0 runs a two-image ID flow
 * through scanId, and any other type runs a one-image flow. That one-image flow obtains a token,
 * compresses the image, then routes by type to one recognizer whose text comes back through
 * QcrScan. resultStr is the text the copy and save buttons act on, and idFlag and idResult are
 * written from the asynchronous callbacks of the two ID card sides.
 */
package com.dev.module_scan

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Bundle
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
import com.dev.module_scan.databinding.ScanResultActivityBinding
import com.dev.module_scan.entity.IdResult
import com.dev.module_scan.entity.OcrRecord
import com.dev.module_scan.pdf.PDF
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.zs.easy.imgcompress.EasyImgCompress
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Each recognizer turns an SDK response into one newline-separated "label:value" text before
 * handing it back through a callback.
 */
class ResultActivity : AppCompatActivity() {

    private lateinit var binding: ScanResultActivityBinding
    /**
     * Counts how many ID card sides (front, back) have finished in any way; closeDialog compares
     * it with 2.
     */
    var idFlag: Int = 0
    /**
     * Selects the recognition flow: 0 means two-sided ID card, and the other values are mapped to
     * recognizers in handleResult.
     */
    private var type = 0
    var path = ""
    var path2 = ""
    /**
     * Holds the last successful recognition text; copy and save treat an empty value as "nothing
     * recognized yet".
     */
    private var resultStr = ""
    /**
     * Both ID card side callbacks fill fields of this one object, so it ends up holding the union
     * of whatever each side returned.
     */
    var idResult = IdResult()

    companion object {
        // Starts the screen with the extras that getData reads; the keys "type", "path" and
        // "path2" must match on both sides, and path2 matters only for the two-image cases.
        fun show(context: Context, path: String, path2: String, type: Int) {
            val it = Intent(context, ResultActivity::class.java)
            it.putExtra("type", type)
            it.putExtra("path2", path2)
            it.putExtra("path", path)
            context.startActivity(it)
        }

        /**
         * 保存pdf到文档目录
         */
        fun savePdfToGallery(context: Context, path: String) {
            // Asks the media scanner to index the file at path as a PDF so other apps can find it;
            // the completion callback is ignored, so only an exception thrown here shows the
            // failure toast.
            try {
                MediaScannerConnection.scanFile(
                    context, arrayOf(path), arrayOf("application/pdf")
                ) { _, _ -> }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, "保存pdf到文档失败目录", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BDScan.initFlowAb(this)
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor("#F3F3F5").init()
        binding = ScanResultActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before anything below, because the branch, the image loads and the recognizers
        // all read type, path and path2.
        getData()

        // Opened once here and closed by the flow's callbacks: in the one-image flow by onSucess,
        // onError or a token failure, and in the ID flow by closeDialog once both sides are done.
        WaitDialog.show(this, "请稍候...")
        // Non-zero types use only path; type 0 also loads path2 into the second image view and
        // goes through scanId instead.
        if (type != 0) {
            Glide.with(this).load(path).into(binding.ivOne)
            initOcrAndScan(object : QcrScan {
                override fun onSucess(result: String?) {
                    // A null result leaves the previous resultStr in place, while the text view is
                    // still set to the null result.
                    if (result != null) {
                        resultStr = result
                    }
                    binding.tvResult.text = result
                    WaitDialog.dismiss()
                }

                // Reports the failure three ways (log, toast, warning dialog) after closing the
                // wait dialog, so the user is not left behind a spinner.
                override fun onError(msg: String?) {
                    Log.e("TAG", "onError: $msg")
                    Toast.makeText(this@ResultActivity.baseContext, msg, Toast.LENGTH_SHORT).show()
                    WaitDialog.dismiss()
                    TipDialog.show(
                        this@ResultActivity, "识别异常$msg", TipDialog.TYPE.WARNING
                    )
                }
            })
        } else {
            Glide.with(this).load(path).into(binding.ivOne)
            Glide.with(this).load(path2).into(binding.ivTwo)
            scanId()
        }
        binding.ivBack.setOnClickListener { onBackPressed() }
        // Passes the field value at click time, so copying reflects the latest successful
        // recognition.
        binding.tvCp.setOnClickListener { copy(resultStr) }
        binding.ivSave.setOnClickListener { save() }
        binding.ivPdf.setOnClickListener { pdf() }
    }

    /**
     * The token must be obtained before any recognizer call, so compression and recognition start
     * only inside the success callback.
     */
    private fun initOcrAndScan(iScan: QcrScan) {
        BDScan.init(this, object : OnResultListener<AccessToken?> {
            override fun onResult(p0: AccessToken?) {
                LogUtils.d("通用识别 onResult--->$p0")
                compressPicAndSan(iScan)
            }

            // A token failure closes the wait dialog and shows a toast but does not call iScan, so
            // the result text stays empty.
            override fun onError(p0: OCRError) {
                WaitDialog.dismiss()
                ToastUtils.showShort("获取token失败，请检查网络重试！")
                LogUtils.d("通用识别 onError--->${p0.message}")
            }
        }
        )
    }

    /**
     * Compresses path and passes the compressed file, not the original, to the recognizer chosen
     * by type.
     */
    private fun compressPicAndSan(iScan: QcrScan) {
        // Caps the image by maximum pixel dimension (4000) and maximum size (3072) before upload.
        EasyImgCompress.withSinglePic(this, path).maxPx(4000)
            .maxSize(3072)
            .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                override fun onStart() {
                    Log.i("EasyImgCompress", "onStart")
                }

                override fun onSuccess(file: File) {
                    handleResult(file, iScan)
                }

                // A compression failure is reported through iScan.onError, which in onCreate
                // closes the wait dialog and shows a warning.
                override fun onError(error: String) {
                    Log.e("EasyImgCompress", "onError error = $error")
                    iScan.onError(error)
                }

            }).start()
    }


    /**
     * Maps the type code to a recognizer: 1 bank card, 3 driving licence, 4 vehicle licence, 5
     * licence plate, 6666 business licence; any code not listed, for example 2, falls back to
     * general text recognition.
     */
    private fun handleResult(file: File, iScan: QcrScan) {
        when (type) {
            1 -> {
                recognizeBankCard(file, iScan)
            }

            3 -> {
                recognizeDrivingLicense(file, iScan)
            }

            4 -> {
                recognizeVehicleLicense(file, iScan)
            }

            5 -> {
                recognizeLicensePlate(file, iScan)
            }

            6666 -> {
                recognizeBusinessLicense(file, iScan)
            }

            0 -> {
                recognizeIDCard()
            }

            else -> {
                recognizeGeneralBasic(file, iScan)
            }
        }
    }

    /**
     * 通用识别
     */
    private fun recognizeGeneralBasic(file: File, iScan: QcrScan) {
        // Builds one line per recognized word entry, in the order the SDK returns them.
        LogUtils.d("简单识别")
        val param = GeneralBasicParams()
        param.imageFile = file
        OCR.getInstance(this).recognizeGeneralBasic(param,
            object : OnResultListener<GeneralResult> {
                override fun onResult(result: GeneralResult) {
                    println(result.wordList)
                    val sb = StringBuilder()
                    for (wordSimple in result.wordList) {
                        sb.append(wordSimple.words).append("\n")
                    }
                    // An empty word list yields an empty string here, which onSucess stores, so
                    // copy and save then report that nothing was recognized.
                    iScan.onSucess(sb.toString())
                }

                override fun onError(error: OCRError) {
                    iScan.onError(error.message)
                    println(error.message)
                }
            })
    }

    /**
     * 身份证识别（未完成，回调不做处理），实际流程见scanId()
     */
    private fun recognizeIDCard() {
        LogUtils.d("身份证识别,未完成，请参考scanId()")
        val idCardParamsFront = IDCardParams()
        idCardParamsFront.imageFile = File(path)
        idCardParamsFront.idCardSide = IDCardParams.ID_CARD_SIDE_FRONT
        val idCardParamsBack = IDCardParams()
        idCardParamsBack.imageFile = File(path2)
        idCardParamsBack.idCardSide = IDCardParams.ID_CARD_SIDE_BACK
        OCR.getInstance(this).recognizeIDCard(idCardParamsFront,
            object : OnResultListener<IDCardResult> {
                override fun onResult(result: IDCardResult?) {
                }

                override fun onError(error: OCRError?) {
                }
            })
        OCR.getInstance(this).recognizeIDCard(idCardParamsBack,
            object : OnResultListener<IDCardResult> {
                override fun onResult(result: IDCardResult?) {
                }

                override fun onError(error: OCRError?) {
                }
            })
    }

    /**
     * 企业执照识别
     */
    private fun recognizeBusinessLicense(file: File, iScan: QcrScan) {
        LogUtils.d("商业执照识别")
        // Reads the raw JSON of the response instead of typed fields and pulls each field's
        // "words" value out of "words_result".
        val param = OcrRequestParams()
        param.imageFile = file
        OCR.getInstance(this).recognizeBusinessLicense(param,
            object : OnResultListener<OcrResponseResult> {
                override fun onResult(p0: OcrResponseResult) {
                    println(p0)
                    println(p0.jsonRes)
                    val sb = java.lang.StringBuilder()
                    try {
                        val jsonResult = JSONObject(p0.jsonRes)
                        val wordsResult = jsonResult.getJSONObject("words_result")

                        // Each getJSONObject throws when its key is absent, so parsing stops at
                        // the first missing field.
                        val shxydm = wordsResult.getJSONObject("社会信用代码")
                        val zcxydm = shxydm.getString("words")
                        sb.append("社会信用代码:").append(zcxydm).append("\n")

                        val zczbObject = wordsResult.getJSONObject("组成形式")
                        val zczb = zczbObject.getString("words")
                        sb.append("组成形式:").append(zczb).append("\n")

                        val jyfwObject = wordsResult.getJSONObject("经营范围")
                        val jyfw = jyfwObject.getString("words")
                        sb.append("经营范围:").append(jyfw).append("\n")

                        val hyObject = wordsResult.getJSONObject("成立日期")
                        val hy = hyObject.getString("words")
                        sb.append("成立日期:").append(hy).append("\n")

                        val frObject = wordsResult.getJSONObject("法人")
                        val fr = frObject.getString("words")
                        sb.append("法人:").append(fr).append("\n")

                        val zjhmObject = wordsResult.getJSONObject("注册资本")
                        val zjhm = zjhmObject.getString("words")
                        sb.append("注册资本:").append(zjhm).append("\n")

                        val zjlbObject = wordsResult.getJSONObject("证件编号")
                        val zjlb = zjlbObject.getString("words")
                        sb.append("证件编号:").append(zjlb).append("\n")

                        val dzObject = wordsResult.getJSONObject("地址")
                        val dz = dzObject.getString("words")
                        sb.append("地址:").append(dz).append("\n")

                        val jgmcObject = wordsResult.getJSONObject("单位名称")
                        val jgmc = jgmcObject.getString("words")
                        sb.append("单位名称:").append(jgmc).append("\n")

                        val yxqxObject = wordsResult.getJSONObject("有效期")
                        val yxqx = yxqxObject.getString("words")
                        sb.append("有效期:").append(yxqx).append("\n")

                        val sfzhmObject = wordsResult.getJSONObject("类型")
                        val sfzhm = sfzhmObject.getString("words")
                        sb.append("类型:").append(sfzhm).append("\n")

                        iScan.onSucess(sb.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The error message is the text built so far: if "组成形式" were missing,
                        // onError would receive only the first line, "社会信用代码:…\n".
                        iScan.onError(sb.toString())
                    }
                }

                override fun onError(p0: OCRError) {
                    iScan.onError(p0.message)
                }

            },
        )
    }

    /**
     * Unlike the licence recognizers, this one reads typed fields of BankCardResult rather than
     * parsing jsonRes.
     */
    private fun recognizeBankCard(file: File, iScan: QcrScan) {
        LogUtils.d("银行卡识别")
        val param = BankCardParams()
        param.imageFile = file
        OCR.getInstance(this).recognizeBankCard(param, object : OnResultListener<BankCardResult> {
            override fun onResult(result: BankCardResult) {
                println(result.jsonRes)
                try {
                    val sb = StringBuilder()
                    // Produces two lines without a trailing newline, e.g. "所属银行:X\n卡号:Y".
                    sb.append("所属银行:").append(result.bankName)
                        .append("\n卡号:").append(result.bankCardNumber)
                    iScan.onSucess(sb.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    iScan.onError(e.message)
                }

            }

            override fun onError(error: OCRError) {
                iScan.onError(error.message)
            }

        })
    }

    /**
     * 驾驶证识别
     */
    private fun recognizeDrivingLicense(file: File, iScan: QcrScan) {
        LogUtils.d("驾驶证识别")
        val param = OcrRequestParams()
        param.imageFile = file
        OCR.getInstance(this).recognizeDrivingLicense(param,
            object : OnResultListener<OcrResponseResult> {
                override fun onResult(p0: OcrResponseResult) {
                    println(p0.jsonRes)
                    val sb = java.lang.StringBuilder()
                    // The label is written before the value is parsed, so every label and its
                    // value come as a pair in the final text.
                    sb.append("姓名:")
                    try {
                        val jsonResult = JSONObject(p0.jsonRes)
                        val wordsResult = jsonResult.getJSONObject("words_result")

                        val xmObject = wordsResult.getJSONObject("姓名")
                        val xm = xmObject.getString("words")
                        sb.append(xm).append("\n")

                        sb.append("有效起始日期:")
                        val yxkssjObject = wordsResult.getJSONObject("有效起始日期")
                        val yxkssj = yxkssjObject.getString("words")
                        sb.append(yxkssj).append("\n")

                        sb.append("出生日期:")
                        val csrqObject = wordsResult.getJSONObject("出生日期")
                        val csrq = csrqObject.getString("words")
                        sb.append(csrq).append("\n")

                        sb.append("证号:")
                        val zhObject = wordsResult.getJSONObject("证号")
                        val zh = zhObject.getString("words")
                        sb.append(zh).append("\n")

                        sb.append("住址:")
                        val zzObject = wordsResult.getJSONObject("住址")
                        val zz = zzObject.getString("words")
                        sb.append(zz).append("\n")

                        sb.append("初次领证日期:")
                        val cclzrqObject = wordsResult.getJSONObject("初次领证日期")
                        val cclzrq = cclzrqObject.getString("words")
                        sb.append(cclzrq).append("\n")

                        sb.append("国籍:")
                        val gjObject = wordsResult.getJSONObject("国籍")
                        val gj = gjObject.getString("words")
                        sb.append(gj).append("\n")

                        sb.append("准驾车型:")
                        val zjcxObject = wordsResult.getJSONObject("准驾车型")
                        val zjcx = zjcxObject.getString("words")
                        sb.append(zjcx).append("\n")

                        sb.append("性别:")
                        val xbObject = wordsResult.getJSONObject("性别")
                        val xb = xbObject.getString("words")
                        sb.append(xb).append("\n")

                        sb.append("有效期限:")
                        val yxqxObject = wordsResult.getJSONObject("有效期限")
                        val yxqx = yxqxObject.getString("words")
                        sb.append(yxqx).append("\n")

                        iScan.onSucess(sb.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        iScan.onError("识别异常，请检查服务器")
                    }
                }

                override fun onError(p0: OCRError) {
                    iScan.onError(p0.message)
                    println(p0.message)
                }

            }
        )
    }

    /**
     * 车牌号识别
     */
    private fun recognizeLicensePlate(file: File, iScan: QcrScan) {
        LogUtils.d("车牌识别")
        val param = OcrRequestParams()
        param.imageFile = file
        OCR.getInstance(this).recognizeLicensePlate(param,
            object : OnResultListener<OcrResponseResult> {
                override fun onResult(p0: OcrResponseResult) {
                    println(p0.jsonRes)
                    try {
                        val jsonResult = JSONObject(p0.jsonRes)
                        val wordsResult = jsonResult.getJSONObject("words_result")
                        // The plate is read as a plain string under "number" inside
                        // "words_result", not as an object with a "words" key, and it is returned
                        // alone without a label.
                        val licensePlate = wordsResult.getString("number")
                        iScan.onSucess(licensePlate)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        iScan.onError(e.message)
                    }
                }

                override fun onError(p0: OCRError) {
                    iScan.onError(p0.message)
                }

            }
        )
    }

    /**
     * 行驶证识别
     */
    private fun recognizeVehicleLicense(file: File, iScan: QcrScan) {
        LogUtils.d("行驶证识别")
        val param = OcrRequestParams()
        param.imageFile = file
        OCR.getInstance(this).recognizeVehicleLicense(param,
            object : OnResultListener<OcrResponseResult> {
                override fun onResult(p0: OcrResponseResult) {
                    println(p0)
                    try {
                        val sb = java.lang.StringBuilder()
                        // The first label is appended before parsing begins; the remaining labels
                        // are appended together with their values.
                        sb.append("车辆识别代号:")
                        val jsonResult = JSONObject(p0.jsonRes)
                        val wordsResult = jsonResult.getJSONObject("words_result")

                        val cbshdhObject = wordsResult.getJSONObject("车辆识别代号")
                        val cbshdh = cbshdhObject.getString("words")
                        sb.append(cbshdh).append("\n")

                        val zzObject = wordsResult.getJSONObject("住址")
                        val zz = zzObject.getString("words")
                        sb.append("住址:").append(zz).append("\n")

                        val fzrqObject = wordsResult.getJSONObject("发证日期")
                        val fzrq = fzrqObject.getString("words")
                        sb.append("发证日期:").append(fzrq).append("\n")

                        val pxhObject = wordsResult.getJSONObject("品牌型号")
                        val pxh = pxhObject.getString("words")
                        sb.append("品牌型号:").append(pxh).append("\n")

                        val cllxObject = wordsResult.getJSONObject("车辆类型")
                        val cllx = cllxObject.getString("words")
                        sb.append("车辆类型:").append(cllx).append("\n")

                        val syjObject = wordsResult.getJSONObject("所有人")
                        val syj = syjObject.getString("words")
                        sb.append("所有人:").append(syj).append("\n")

                        val sxObject = wordsResult.getJSONObject("使用性质")
                        val sx = sxObject.getString("words")
                        sb.append("使用性质:").append(sx).append("\n")

                        val fsjhmObject = wordsResult.getJSONObject("发动机号码")
                        val fsjhm = fsjhmObject.getString("words")
                        sb.append("发动机号码:").append(fsjhm).append("\n")

                        val hphmObject = wordsResult.getJSONObject("号牌号码")
                        val hphm = hphmObject.getString("words")
                        sb.append("号牌号码:").append(hphm).append("\n")

                        val zcrqObject = wordsResult.getJSONObject("注册日期")
                        val zcrq = zcrqObject.getString("words")
                        sb.append("注册日期:").append(zcrq).append("\n")


                        iScan.onSucess(sb.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        iScan.onError(e.message)
                    }
                }

                override fun onError(p0: OCRError) {
                    println(p0)
                    iScan.onError(p0.message)
                }

            }
        )
    }


    /**
     * The ID flow obtains a token the same way as initOcrAndScan but then scans two images instead
     * of one.
     */
    private fun scanId() {
        BDScan.init(this, object : OnResultListener<AccessToken?> {
            override fun onResult(p0: AccessToken?) {
                LogUtils.d("身份证识别 onResult--->$p0")
                // Both sides start together and run independently, so their callbacks can finish
                // in either order; idFlag and closeDialog decide when both are done.
                sanIdCardFront()
                sanIdCardBack()
            }

            override fun onError(p0: OCRError) {
                LogUtils.d("身份证识别 onError--->${p0.message}")
                WaitDialog.dismiss()
                ToastUtils.showShort("获取token失败，请检查网络重试！")
            }

        })
    }

    /**
     * Compresses path2 and recognizes it as the back side of the card, filling the issuing
     * authority and expiry fields of idResult.
     */
    private fun sanIdCardBack() {
        LogUtils.d("身份证反面")
        EasyImgCompress.withSinglePic(this, path2).maxPx(4000)
            .maxSize(3072)
            .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                override fun onStart() {
                    Log.i("EasyImgCompress", "onStart")
                }

                override fun onSuccess(file: File) {
                    val idCardParamsBack = IDCardParams()
                    idCardParamsBack.imageFile = file
                    idCardParamsBack.idCardSide = IDCardParams.ID_CARD_SIDE_BACK
                    OCR.getInstance(this@ResultActivity).recognizeIDCard(idCardParamsBack,
                        object : OnResultListener<IDCardResult?> {
                            override fun onResult(result: IDCardResult?) {
                                try {
                                    // A null result skips the field updates, but showId still runs
                                    // with whatever the front side has filled in.
                                    if (result != null) {
                                        idResult.issueAuthority = result.issueAuthority.words
                                        idResult.expiryDate = result.expiryDate.words
                                        idResult.backImage = path2
                                        idResult.createDate = System.currentTimeMillis()
                                    }
                                    // Called after each side, so the displayed text grows as the
                                    // second side completes.
                                    showId()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // Placed after the try/catch so the counter advances even when
                                // reading a field throws; otherwise closeDialog would never reach
                                // 2.
                                idFlag++
                                closeDialog()
                            }

                            override fun onError(error: OCRError?) {
                                Toast.makeText(this@ResultActivity, "身份证反面扫描失败", Toast.LENGTH_SHORT)
                                    .show()
                                idFlag++
                                closeDialog()
                            }
                        })
                }

                // A compression failure also counts as a finished side, so the wait dialog can
                // still close once the other side ends.
                override fun onError(error: String) {
                    Log.e("EasyImgCompress", "onError error = $error")
                    idFlag++
                    closeDialog()
                }

            }).start()
    }

    /**
     * Compresses path and recognizes it as the front side, filling name, gender, ethnic group,
     * birthday, address and ID number.
     */
    private fun sanIdCardFront() {
        LogUtils.d("身份证正面")
        EasyImgCompress.withSinglePic(this, path).maxPx(4000)
            .maxSize(3072)
            .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                override fun onStart() {
                    Log.i("EasyImgCompress", "onStart")
                }

                override fun onSuccess(file: File) {
                    val idCardParamsFront = IDCardParams()
                    idCardParamsFront.imageFile = file
                    idCardParamsFront.idCardSide = IDCardParams.ID_CARD_SIDE_FRONT
                    OCR.getInstance(this@ResultActivity).recognizeIDCard(idCardParamsFront,
                        object : OnResultListener<IDCardResult?> {
                            override fun onResult(result: IDCardResult?) {
                                // On a null result nothing is filled or displayed for this side,
                                // but it still counts toward idFlag below.
                                if (result == null) {
                                } else {
                                    try {
                                        idResult.address = result.address.words
                                        idResult.birthday = result.birthday.words
                                        idResult.gender = result.gender.words
                                        idResult.idNumber = result.idNumber.words
                                        idResult.name = result.name.words
                                        idResult.ethnic = result.ethnic.words
                                        idResult.frontImage = path
                                        // The back side writes createDate too, so the stored value
                                        // is the time of whichever side finished last.
                                        idResult.createDate = System.currentTimeMillis()
                                        showId()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                // Every outcome of this side (result, OCR error or compression
                                // error) increments idFlag once; with both sides done it reaches
                                // 2.
                                idFlag++
                                closeDialog()
                            }

                            override fun onError(error: OCRError?) {
                                Toast.makeText(this@ResultActivity, "身份证正面扫描失败", Toast.LENGTH_SHORT)
                                    .show()
                                idFlag++
                                closeDialog()
                            }

                        })
                }

                override fun onError(error: String) {
                    Log.e("EasyImgCompress", "onError error = $error")
                    idFlag++
                    closeDialog()
                }

            }).start()
    }

    /**
     * Fills path, path2 and type from the launching Intent.
     */
    private fun getData() {
        // A missing extra gives a null, and toString turns it into the text "null" rather than an
        // empty string.
        path = intent.getStringExtra("path").toString()
        path2 = intent.getStringExtra("path2").toString()
        type = intent.getIntExtra("type", 0)
    }


    //身份证保存IdResult，其余类型生成OcrRecord
    private fun save() {
        // Nothing is saved until a recognition has produced text.
        if (TextUtils.isEmpty(resultStr)) {
            TipDialog.show(
                this, "什么都还没识别到", TipDialog.TYPE.WARNING
            )
            return
        }
        // For type 0, resultStr is set only by showId, so passing the check above means at least
        // one side has filled idResult.
        if (type == 0) {
            idResult.save()
            TipDialog.show(
                this, "保存成功", TipDialog.TYPE.WARNING
            )
        } else {
            // The record stores the date, type and image paths but not the recognized text itself.
            val ocrRecord = OcrRecord()
            // The creation time is stored as the decimal string of epoch milliseconds, e.g.
            // "1700000000000".
            ocrRecord.createDate = System.currentTimeMillis().toString()
            ocrRecord.type = type
            ocrRecord.imgPath = path
            ocrRecord.imgPath2 = path2
            // A random UUID is used as the record name, so repeated saves of the same scan create
            // separate records.
            ocrRecord.name = UUID.randomUUID().toString()
            ocrRecord.save()
            TipDialog.show(
                this, "保存成功", TipDialog.TYPE.WARNING
            )
        }
    }

    /**
     * The parameter shadows the resultStr field; the click handler passes the field.
     */
    private fun copy(resultStr: String?) {
        if (TextUtils.isEmpty(resultStr)) {
            TipDialog.show(
                this, "什么都没有识别到", TipDialog.TYPE.WARNING
            )
            return
        }
        // Replaces the current clipboard contents with the text as a plain-text clip.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", resultStr)
        clipboard.setPrimaryClip(clip)
        TipDialog.show(
            this, "已复制", TipDialog.TYPE.SUCCESS
        )
    }

    /**
     * 生成pdf
     */
    private fun pdf() {
        // If either path is empty, only path is rendered into a one-image PDF; when both are set,
        // both images go into one PDF.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(path2)) {
            // Runs on lifecycleScope, so the dialogs are shown on the main thread and the work is
            // cancelled if the activity is destroyed.
            lifecycleScope.launch {
                WaitDialog.show(this@ResultActivity, "请稍候...")
                // Suspends while the file is built on the IO dispatcher; an empty returned path is
                // treated as failure.
                val pdf = makePdf()
                WaitDialog.dismiss()
                if (TextUtils.isEmpty(pdf)) {
                    TipDialog.show(
                        this@ResultActivity, "生成PDF失败", TipDialog.TYPE.WARNING
                    )
                } else {
                    TipDialog.show(
                        this@ResultActivity, "生成PDF成功", TipDialog.TYPE.SUCCESS
                    )
                    savePdfToGallery(this@ResultActivity, pdf)
                }
            }
        } else {
            lifecycleScope.launch {
                WaitDialog.show(this@ResultActivity, "请稍候...")
                val pdf = makeIdPdf()
                WaitDialog.dismiss()
                if (TextUtils.isEmpty(pdf)) {
                    TipDialog.show(
                        this@ResultActivity, "生成PDF失败", TipDialog.TYPE.WARNING
                    )
                } else {
                    TipDialog.show(
                        this@ResultActivity, "生成PDF成功", TipDialog.TYPE.SUCCESS
                    )
                    savePdfToGallery(this@ResultActivity, pdf)
                }
            }
        }
    }

    /**
     * Decodes both images and passes them to PDF.convertPDFAll off the main thread; the returned
     * string is the PDF path handed to savePdfToGallery.
     */
    private suspend fun makeIdPdf(): String = withContext(Dispatchers.IO) {
        PDF.convertPDFAll(
            BitmapFactory.decodeFile(path), BitmapFactory.decodeFile(path2), this@ResultActivity
        )
    }

    /**
     * The one-image variant of makeIdPdf, decoding only path.
     */
    private suspend fun makePdf(): String = withContext(Dispatchers.IO) {
        PDF.convertPDF(
            BitmapFactory.decodeFile(path), this@ResultActivity
        )
    }

    /**
     * Keeps the text view and resultStr in step, so copy and save act on the same formatted ID
     * text that is displayed.
     */
    fun showId() {
        binding.tvResult.text = idResult.getStringFormat()
        resultStr = idResult.getStringFormat()
    }

    // 正反面都处理完后才关闭等待框
    fun closeDialog() {
        // The first side to finish leaves idFlag at 1 and the dialog open; the second brings it to
        // 2 and closes it.
        if (idFlag >= 2) {
            WaitDialog.dismiss()
        }
    }

    /**
     * The callback pair used by the one-image flow: each recognizer reports text through onSucess
     * or a message through onError.
     */
    interface QcrScan {
        fun onSucess(result: String?)
        fun onError(msg: String?)
    }

}
