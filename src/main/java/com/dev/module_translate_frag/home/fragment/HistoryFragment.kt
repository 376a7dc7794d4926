/*
 * Shows the translation history list taken from a TranslateModel that is shared with the host
 * activity. initView sets up the list, then observes the model's listDesc: each update shows or
 * hides the empty view and refills the adapter. Tapping an item opens WatchHistoryActivity with
 * that entry's source and target text. The fragment is registered under an ARouter path so it can
 * be looked up by route.
 */
package com.dev.module_translate_frag.home.fragment

import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route

import com.dev.module_translate.model.TranslateModel
import com.dev.module_translate_frag.databinding.FragmentHistoryBinding
import com.dev.module_translate_frag.home.activity.WatchHistoryActivity
import com.dev.module_translate_frag.home.adapter.TranslationHistoryAdapter
import com.torvato.lib_base.viewModel.BaseViewModelFragment2

@Route(path = "/module_translate_frag/route/HOME_HISTORY")
class HistoryFragment : BaseViewModelFragment2<TranslateModel, FragmentHistoryBinding>() {

    /**
     * Created lazily because requireContext() only works once the fragment is attached; its first
     * use is in initView.
     */
    private val historyAdapter by lazy {
        TranslationHistoryAdapter(
            requireContext()
        )
    }

    /**
     * Scoping to requireActivity() gives every fragment in the same activity one TranslateModel
     * instance.
     */
    override fun createViewModel() =
        ViewModelProvider(requireActivity()).get(TranslateModel::class.java)
    override fun createViewBinding() = FragmentHistoryBinding.inflate(layoutInflater)

    override fun initView(containerView: View) {
        // The history list itself never scrolls vertically
        binding.rvHistory.layoutManager = object: LinearLayoutManager(requireContext()){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.rvHistory.adapter = historyAdapter

        // An empty list shows the empty view and is still passed to the adapter, so stale rows are
        // replaced.
        model.listDesc.observe(this){
            binding.emptyView.isVisible = it.isEmpty()
            historyAdapter.refreshData(it)
        }

        // Only the clicked entry's src and dst are passed on.
        historyAdapter.setOnListClickListener { _, t ->
            WatchHistoryActivity.start(t.src, t.dst)
        }
    }

    override fun initData() {
    }

}
