package com.dev.module_translate_frag.home.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_bdytranslate.listener.ResultListener
import com.dev.module_bdytranslate.util.BdyTranslateTool
import com.dev.module_translate.utils.WenLanguage
import com.dev.module_translate_frag.databinding.ActivityWenTransBinding
import com.torvato.lib_base.utils.MyStatusBarUtils
import com.torvato.lib_base.viewModel.BaseViewModel2
import com.torvato.lib_base.viewModel.BaseViewModelActivity2

/**
 * A document's text translated with the WenLanguage pair: 原文/译文 tabs and copy.
 */
@Route(path = "/module_translate_frag/route/WEN_TRANS")
class WenTransActivity : BaseViewModelActivity2<BaseViewModel2, ActivityWenTransBinding>() {

    companion object {
        private const val WEN_TRANS_TEXT_KEY = "WEN_TRANS_TEXT_KEY"

        fun start(text: String) {
            ARouter.getInstance().build("/module_translate_frag/route/WEN_TRANS")
                .withString(WEN_TRANS_TEXT_KEY, text)
                .navigation()
        }
    }

    @Autowired(name = WEN_TRANS_TEXT_KEY)
    @JvmField
    var text = ""

    private var translation = ""
    private var showSource = true
    private val translateTool = BdyTranslateTool()
    private val handler = Handler(Looper.getMainLooper())

    override fun createViewModel() = BaseViewModel2()

    override fun createViewBinding() = ActivityWenTransBinding.inflate(layoutInflater)

    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#F4F7FC")
        binding.ivFinish.setOnClickListener { finish() }
        binding.tvYuan.setOnClickListener { show(true) }
        binding.tvYi.setOnClickListener { show(false) }
        binding.tvCopy.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", binding.tvText.text.toString()))
            ToastUtils.showShort("已复制")
        }
        show(true)
        showLoadingDialog("翻译中...")
        translateTool.initbdyKey("YOUR_SECRET_KEY", packageName)
        translate(0)
    }

    private fun show(source: Boolean) {
        showSource = source
        binding.tvYuan.setTextColor(Color.parseColor(if (source) "#333333" else "#AFAFAF"))
        binding.tvYi.setTextColor(Color.parseColor(if (source) "#AFAFAF" else "#333333"))
        binding.tvText.text = if (source) text else translation
    }

    /**
     * The tool gets its token in the background and fails at once, while it is called, without
     * one: until then the request is tried again a little later.
     */
    private fun translate(attempt: Int) {
        val (from, to) = WenLanguage.CToR()
        var calling = true
        translateTool.transLateToOtherLanguage(from, to, text, object : ResultListener {
            override fun Success(target: String) = runOnUiThread {
                hideLoadingDialog()
                translation = target.trim()
                show(false)
            }

            override fun Failed(failed: String) {
                if (calling && attempt < 50) {
                    handler.postDelayed({ translate(attempt + 1) }, 200)
                } else runOnUiThread {
                    hideLoadingDialog()
                    ToastUtils.showShort(failed)
                }
            }
        })
        calling = false
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
