package com.dev.module_translate_frag.home.adapter

import com.dev.module_translate.entity.TransResult
import com.dev.module_translate_frag.R
import com.dev.module_translate_frag.adapter.RVBaseAdapter
import com.dev.module_translate_frag.adapter.RVBaseViewHolder

/**
 * The paraphrase of the current query into any other language: the word and its translation.
 */
class TranslationParaphraseCnAdapter : RVBaseAdapter<TransResult>() {

    override fun bindLayoutId(): Int = R.layout.adapter_text_translation_paraphrase_cn

    override fun convert(holder: RVBaseViewHolder, mList: List<TransResult>, t: TransResult, position: Int) {
        holder.setText(R.id.tv_adapter_paraphrase_desc, t.src)
        holder.setText(R.id.tv_adapter_paraphrase_content, t.dst)
    }

    override fun convert(holder: RVBaseViewHolder) {
    }
}
