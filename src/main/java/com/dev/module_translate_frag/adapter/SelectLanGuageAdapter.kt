/*
 * Shows each language triple as one row whose text is the triple's first string; the other two
 * values are carried in the list but not drawn here.
 */
package com.dev.module_translate_frag.adapter

import com.dev.module_translate_frag.R

class SelectLanGuageAdapter : RVBaseAdapter<Triple<String,String,Int>>(){

    override fun bindLayoutId(): Int = R.layout.adapter_select_language

    private var selectLanguage = ""

    override fun convert(holder: RVBaseViewHolder,
                         mList: MutableList<Triple<String,String,Int>>,
                         t: Triple<String,String,Int>,
                         position: Int
    ) {
        holder.setText(R.id.tv_adapter_select_language,t.first)
    }

    override fun convert(holder: RVBaseViewHolder) {
    }

}
