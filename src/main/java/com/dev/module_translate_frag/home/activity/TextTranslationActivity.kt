/*
 * Drives the text translation screen. A tap on translate trims the input and shows a warning if it
 * is empty; otherwise it opens the loading dialog and asks TranslateModel with the codes from
 * TransLanguage.CToR. The model's query LiveData closes the dialog and shows the result. Language
 * labels come from CToRCN and refresh after the language dialog closes or after a swap. A
 * TextToSpeech engine reads either text aloud until onDestroy shuts it down.
 */
package com.dev.module_translate_frag.home.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_translate.model.TranslateModel
import com.dev.module_translate.utils.TransLanguage
import com.dev.module_translate_frag.databinding.ActivityTextTranslationBinding
import com.dev.module_translate_frag.dialog.setDiaLogDissmiss
import com.dev.module_translate_frag.dialog.showTranslationDialog
import com.dev.module_translate_frag.home.fragment.HistoryFragment
import com.dev.module_translate_frag.home.fragment.ParaphraseFragment
import com.dev.module_translate_frag.interface_.DialogListener
import com.torvato.lib_base.utils.MyStatusBarUtils
import com.torvato.lib_base.viewModel.BaseViewModelActivity2
import java.util.Locale

/**
 * Text translation: the text, the language pair saved in TransLanguage, the translation, and below
 * them the paraphrase and history panes, which share this activity's TranslateModel.
 */
class TextTranslationActivity : BaseViewModelActivity2<TranslateModel, ActivityTextTranslationBinding>() {

    private var tts: TextToSpeech? = null

    override fun createViewBinding() = ActivityTextTranslationBinding.inflate(layoutInflater)

    override fun createViewModel() = ViewModelProvider(this).get(TranslateModel::class.java)

    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#F4F7FC")
        // One engine per screen; its init callback ignores the status.
        tts = TextToSpeech(this) {}
        showLanguages()
        binding.ivFinish.setOnClickListener { finish() }
        binding.tvTextTranslationFrom.setOnClickListener { pickLanguage(true) }
        binding.tvTextTranslationTo.setOnClickListener { pickLanguage(false) }
        binding.ivTextTranslationQie.setOnClickListener { swapLanguages() }
        binding.tvTextTranslation.setOnClickListener { translate() }
        binding.ivDelete.setOnClickListener {
            binding.etTranslationOriginal.setText("")
            // Clearing also blanks the result, which brings back the empty-state view.
            showResult("")
        }
        binding.ivTranslationCopy.setOnClickListener { copy(binding.tvTranslationTranslation.text.toString()) }
        binding.ivTranslationYuanPlay.setOnClickListener {
            speak(binding.etTranslationOriginal.text.toString(), TransLanguage.CToR().first)
        }
        binding.ivTranslationMuPlay.setOnClickListener {
            speak(binding.tvTranslationTranslation.text.toString(), TransLanguage.CToR().second)
        }
        // Each answer from the model ends the loading dialog that translate opened and shows its
        // dst text.
        model.query.observe(this) {
            hideLoadingDialog()
            showResult(it.dst)
        }
        // Starts with an empty result so the empty-state view shows before any translation.
        showResult("")

        // Factories rather than fragments: FragmentStateAdapter asks for a fragment whenever it
        // needs one, for example after dropping a page, so each call must return a fresh instance.
        val panes = listOf<() -> Fragment>({ ParaphraseFragment() }, { HistoryFragment() })
        binding.vpTranslation.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = panes.size
            override fun createFragment(position: Int) = panes[position]()
        }
    }

    private fun showLanguages() {
        binding.tvTextTranslationFrom.text = TransLanguage.CToRCN().first
        binding.tvTextTranslationTo.text = TransLanguage.CToRCN().second
    }

    private fun pickLanguage(from: Boolean) {
        setDiaLogDissmiss(object : DialogListener {
            override fun dismissDialog() = showLanguages()
        })
        showTranslationDialog(this, from)
    }

    /** Exchanges source and target; auto-detect can't become the target, so it stays. */
    private fun swapLanguages() {
        val (fromName, toName) = TransLanguage.CToRCN()
        val (from, to) = TransLanguage.CToR()
        // With auto-detect as the source the swap is refused by a toast, and both sides stay
        // unchanged.
        if (from == TransLanguage.AUTO) {
            ToastUtils.showShort("自动检测不能作为目标语言")
            return
        }
        // Names and codes are saved together so the labels (CToRCN) and the requests (CToR) stay
        // in step.
        TransLanguage.saveFrom(toName, to)
        TransLanguage.saveTo(fromName, from)
        showLanguages()
    }

    private fun translate() {
        val text = binding.etTranslationOriginal.text.toString().trim()
        // The warning shows only for empty or whitespace-only input, and the next non-empty try
        // hides it again.
        binding.tvWarning.isVisible = text.isEmpty()
        if (text.isEmpty()) return
        showLoadingDialog("翻译中...")
        val (from, to) = TransLanguage.CToR()
        model.translateContent(text, from, to)
    }

    private fun showResult(text: String) {
        binding.tvTranslationTranslation.text = text
        binding.tvTranslationEmpty.isVisible = text.isEmpty()
    }

    private fun copy(text: String) {
        if (text.isEmpty()) {
            ToastUtils.showShort("没有可复制的内容")
            return
        }
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", text))
        ToastUtils.showShort("已复制")
    }

    private fun speak(text: String, code: String) {
        if (text.isBlank()) return
        // Maps the language code to a speech locale; auto-detect is read as Chinese, and any code
        // not listed falls back to English.
        tts?.language = when (code) {
            "zh", "auto" -> Locale.CHINESE
            "cht" -> Locale.TRADITIONAL_CHINESE
            "jp" -> Locale.JAPANESE
            "kor" -> Locale.KOREAN
            "fra" -> Locale.FRENCH
            "de" -> Locale.GERMAN
            else -> Locale.ENGLISH
        }
        // QUEUE_FLUSH drops whatever is still being read, so a second tap starts over with the new
        // text.
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "translation")
    }

    override fun onDestroy() {
        // Releases the speech engine before the activity is destroyed.
        tts?.shutdown()
        super.onDestroy()
    }
}
