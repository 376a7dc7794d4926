/*
 * Shows the paraphrase of the current query from the activity-scoped TranslateModel. Two adapters
 * hold the same data, and initView attaches one of them based on a language check. Every new query
 * is wrapped as a one-element list and pushed into both adapters.
 */
package com.dev.module_translate_frag.home.fragment

import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.dev.module_translate.model.TranslateModel
import com.dev.module_translate.utils.TransLanguage
import com.dev.module_translate_frag.databinding.FragmentParaphraseBinding
import com.dev.module_translate_frag.home.adapter.TranslationParaphraseCnAdapter
import com.dev.module_translate_frag.home.adapter.TranslationParaphraseEnAdapter
import com.torvato.lib_base.viewModel.BaseViewModelFragment2

class ParaphraseFragment : BaseViewModelFragment2<TranslateModel, FragmentParaphraseBinding>() {

    private val paraphraseAdapter by lazy { TranslationParaphraseEnAdapter() }
    private val cnAdapter by lazy { TranslationParaphraseCnAdapter() }


    override fun createViewModel() =
        ViewModelProvider(requireActivity()).get(TranslateModel::class.java)

    override fun createViewBinding() = FragmentParaphraseBinding.inflate(layoutInflater)

    override fun initView(containerView: View) {

        // The activity is the lifecycle owner here, so updates keep arriving for as long as the
        // activity lives. Feeding both adapters keeps whichever one is attached up to date.
        model.query.observe(requireActivity()) {
            paraphraseAdapter.refreshData(listOf(it))
            cnAdapter.refreshData(listOf(it))
        }
        binding.rvTranslationParaphrase.layoutManager = LinearLayoutManager(requireActivity())
        // The choice is made once per initView call. If the pair's second value equals the literal
        // "英语", the En adapter is used; any other value selects the Cn adapter.
        binding.rvTranslationParaphrase.adapter = if (TransLanguage.CToRCN().second == "英语") {
            paraphraseAdapter
        } else {
            cnAdapter
        }
    }

    override fun initData() {
    }
}
