/*
 * Provides a press-and-hold voice translation screen. Holding the voice button records audio, and
 * releasing it stops the recorder, which hands the recorded file to the callback registered in
 * initVoice. Unless TranslateUtil reports the usage limit, the file is read, Base64-encoded and
 * sent for Chinese-to-English translation. The result is saved as a TransResult and shown in the
 * two text views. Every outcome sends message 1 to mHandler, which dismisses promptDialog.
 */
package com.dev.module_translate_frag.home.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_bdytranslate.listener.AnotherResultListener
import com.dev.module_bdytranslate.util.Base64Util
import com.dev.module_bdytranslate.util.BdyVoiceTranslateTool
import com.dev.module_bdytranslate.util.FileUtil
import com.dev.module_bdytranslate.util.TranslateUtil
import com.dev.module_translate.entity.TransResult
import com.dev.module_translate.insert
import com.dev.module_translate.model.TranslateModel
import com.dev.module_translate_frag.databinding.FragmentTwoBinding
import com.torvato.lib_base.viewModel.BaseViewModel2
import com.torvato.lib_base.viewModel.BaseViewModelFragment2
import com.zlw.main.recorderlib.RecordManager
import java.io.File
import java.io.IOException
import me.leefeng.promptlibrary.PromptDialog

@Route(path = "/module_translate_frag/route/HOME_TWO")
class TwoFragment : BaseViewModelFragment2<BaseViewModel2, FragmentTwoBinding>() {
    private val model: TranslateModel by viewModels()
    /**
     * Built lazily, so requireActivity() only runs on first access, when the fragment must already
     * be attached.
     */
    private val promptDialog: PromptDialog by lazy { PromptDialog(requireActivity()) }

    override fun initData() {
    }

    override fun createViewModel(): BaseViewModel2 {
        return BaseViewModel2()
    }

    override fun createViewBinding(): FragmentTwoBinding {
        return FragmentTwoBinding.inflate(layoutInflater)
    }

    private fun doAction(event: MotionEvent) {

        // Press-and-hold: recording runs from ACTION_DOWN to ACTION_UP, or to ACTION_CANCEL when
        // the gesture is taken away. Other actions are ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The recorded file reaches the initRecord callback in initVoice only after
                // stopRecord() runs on release.
                RecordManager.getInstance().start()
                binding.lottieAnimationView.visibility = View.VISIBLE
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                stopRecord()
                binding.lottieAnimationView.visibility = View.GONE
            }
        }

    }


    override fun initView(containerView: View) {


        initVoice()

        binding.ivFinish.setOnClickListener {
            requireActivity().finish()
        }

        // Returning true claims the whole gesture, so ACTION_UP and ACTION_CANCEL also reach
        // doAction and recording always gets stopped.
        binding.ivVoice.setOnTouchListener { v, event ->
            doAction(event);true
        }

        binding.ibCopy.setOnClickListener {
            // tvSrc is the view filled with the translated text res after a successful result, so
            // this copies the translation.
            if (binding.tvSrc.text.isEmpty()) {
                ToastUtils.showShort("无内容复制")
            } else {
                copyText(binding.tvSrc.text.toString())
            }
        }

    }

    private fun startRecord() {
        val runnable = Runnable { }
    }

    private fun stopRecord() {
        RecordManager.getInstance().stop()
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, so
     * dismissals sent from callback threads run on that thread.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                promptDialog.dismiss()
            }

        }
    }


    private lateinit var translateTool: BdyVoiceTranslateTool

    private fun initVoice() {
        translateTool = BdyVoiceTranslateTool()
        // Must run before initRecord and before any translation call, because translateVoice
        // relies on this configured tool.
        translateTool.initbdyKey(
            "nfkpbtRImiMVAX4wMWb+mnyk//aOP5muH8MOXBtPCCTUvLSEscaiLSLEfACkEkulWhfz8ZCnBReY6kck0SSVng==",
            "com.example.translateapp"
        )
        // Runs once per finished recording. At the limit it only dismisses the dialog and does not
        // translate.
        translateTool.initRecord(
            requireActivity().application,
        ) { recordFile ->
            if (TranslateUtil.isReachingLimit()) {
                //达到次数上限，取消加载对话框
                val msg = Message.obtain()
                msg.what = 1
                mHandler.sendMessage(msg)
            } else {
                translateVoice(recordFile)
            }
        }

    }


    private fun translateVoice(recordFile: File) {
        // If reading fails, the empty array is still encoded and sent, and the result arrives
        // through Success or Failed as usual.
        var data = byteArrayOf()
        try {
            data = FileUtil.readFileByBytes(recordFile.absolutePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val speech = Base64Util.encode(data)


        // The source language is "zh" and the target is "en".
        translateTool.transLateToOtherLanguage(
            "zh",
            "en",
            speech,
            object : AnotherResultListener {
                override fun Success(src: String, res: String) {
                    //取消加载对话框
                    val msg = Message.obtain()
                    msg.what = 1
                    mHandler.sendMessage(msg)

                    // Counts the characters of the recognised source text, which feeds the limit
                    // checked by isReachingLimit.
                    TranslateUtil.saveWordCount(src.length)

                    // The view updates and the database insert are posted to the UI thread, since
                    // the listener may run on another thread.
                    binding.root.post {
                        TransResult(0, src, res).insert()
                        binding.tvDst.text = src
                        binding.tvSrc.text = res
                    }


                }

                // Dismisses the dialog and shows the error. The text views keep their previous
                // content.
                override fun Failed(error: String) {
                    //取消加载对话框
                    val msg = Message.obtain()
                    msg.what = 1
                    mHandler.sendMessage(msg)
                    TranslateUtil.makeToast(error)
                }
            })

    }


    private fun copyText(text: String) {

        val clipboard: ClipboardManager =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Creates a new text clip to put on the clipboard
        val clip = ClipData.newPlainText("Label", text)
        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip)
        ToastUtils.showShort("已复制")

    }
}
