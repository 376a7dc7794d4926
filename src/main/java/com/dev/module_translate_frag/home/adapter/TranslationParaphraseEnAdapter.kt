package com.dev.module_translate_frag.home.adapter

import com.dev.module_translate.entity.TransResult
import com.dev.module_translate_frag.R
import com.dev.module_translate_frag.adapter.RVBaseAdapter
import com.dev.module_translate_frag.adapter.RVBaseViewHolder

/**
 * The paraphrase of the current query into English: the word, then its translation.
 */
class TranslationParaphraseEnAdapter : RVBaseAdapter<TransResult>() {

    override fun bindLayoutId(): Int = R.layout.adapter_text_translation_paraphrase_en

    override fun convert(holder: RVBaseViewHolder, mList: List<TransResult>, t: TransResult, position: Int) {
        holder.setText(R.id.tv_adapter_paraphrase_word, t.src)
        holder.setText(R.id.tv_adapter_paraphrase_desc, "释义")
        holder.setText(R.id.tv_adapter_paraphrase_content, t.dst)
    }

    override fun convert(holder: RVBaseViewHolder) {
    }
}
