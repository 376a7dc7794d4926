/*
 * Shows one history entry and lets the user switch between its source text and its translation,
 * then copy whichever is shown. start() routes here through ARouter with two string extras.
 * WatchHistoryActivity$$ARouter$$Autowired copies those extras into contentFrom and contentTo. Two
 * tabs write true or false into mSelect, and one observer repaints the tab colours and the text.
 * The copy button reads back whatever tvText shows at that moment.
 */
package com.dev.module_translate_frag.home.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_translate.model.TranslateModel
import com.dev.module_translate_frag.databinding.ActivityWenTransBinding
import com.torvato.lib_base.utils.MyStatusBarUtils
import com.torvato.lib_base.viewModel.BaseViewModelActivity2

@Route(path = "/module_translate_frag/route/HOME_WATCH_HISTORY")
class WatchHistoryActivity : BaseViewModelActivity2<TranslateModel, ActivityWenTransBinding>() {

    companion object {
        private const val HISTORY_CONTENT_FROM_KEY = "HISTORY_CONTENT_FROM_KEY"
        private const val HISTORY_CONTENT_TO_KEY = "HISTORY_CONTENT_TO_KEY"
        fun start(from: String, to: String) {
            ARouter.getInstance().build("/module_translate_frag/route/HOME_WATCH_HISTORY")
                .withString(HISTORY_CONTENT_FROM_KEY, from)
                .withString(HISTORY_CONTENT_TO_KEY, to)
                .navigation()
        }
    }

    /**
     * Stays "" unless the injector finds this key in the extras.
     */
    @Autowired(name = HISTORY_CONTENT_FROM_KEY)
    @JvmField
    var contentFrom = ""

    @Autowired(name = HISTORY_CONTENT_TO_KEY)
    @JvmField
    var contentTo = ""

    /**
     * Starts with no value, so the observer does not run until a tab is tapped. Until then the
     * text comes from the assignment in initView.
     */
    private val mSelect = MutableLiveData<Boolean>()

    override fun createViewModel(): TranslateModel {
        return TranslateModel()
    }

    override fun createViewBinding(): ActivityWenTransBinding {
        return ActivityWenTransBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#F4F7FC")
        binding.ivFinish.setOnClickListener { finish() }
        // Shows the source text first, before any tab has been selected.
        binding.tvText.text = contentFrom

        binding.tvYuan.setOnClickListener { mSelect.value = true }
        binding.tvYi.setOnClickListener { mSelect.value = false }

        mSelect.observe(this) {
            // true means the source tab, which is dark and shows contentFrom. false switches the
            // dark colour and the text to the translation.
            if (it) {
                binding.tvYuan.setTextColor(Color.parseColor("#333333"))
                binding.tvYi.setTextColor(Color.parseColor("#AFAFAF"))
                binding.tvText.text = contentFrom
            } else {
                binding.tvYuan.setTextColor(Color.parseColor("#AFAFAF"))
                binding.tvYi.setTextColor(Color.parseColor("#333333"))
                binding.tvText.text = contentTo
            }
        }
        binding.tvCopy.setOnClickListener {
            // Copies the visible text, so the result depends on which tab was last chosen.
            copyText(binding.tvText.text.toString())
        }
    }

    private fun copyText(text: String) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", text))
        ToastUtils.showShort("已复制")
    }
}
