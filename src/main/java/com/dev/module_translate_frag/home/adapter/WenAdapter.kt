package com.dev.module_translate_frag.home.adapter

import com.blankj.utilcode.util.ConvertUtils
import com.dev.module_translate_frag.R
import com.dev.module_translate_frag.adapter.RVBaseAdapter
import com.dev.module_translate_frag.adapter.RVBaseViewHolder
import com.dev.module_translate_frag.home.utils.WordFileModel

/**
 * The Word files on the device: name, size and date; an empty list shows adapter_null_word.
 */
class WenAdapter : RVBaseAdapter<WordFileModel>() {

    override fun bindLayoutId(): Int = R.layout.word_item_cad_file

    override fun bindNullLayoutId(): Int = R.layout.adapter_null_word

    override fun convert(holder: RVBaseViewHolder, mList: List<WordFileModel>, t: WordFileModel, position: Int) {
        holder.setText(R.id.tv_name, t.name)
        holder.setText(R.id.tv_size, ConvertUtils.byte2FitMemorySize(t.size, 1))
        holder.setText(R.id.tv_time, t.time)
    }

    override fun convert(holder: RVBaseViewHolder) {
    }
}
