/*
 * Shows groups of languages, each a heading string paired with a list of triples, as rows that
 * show the heading above a nested vertical list of languages. Each row builds its own inner
 * adapter. Tapping an inner item passes the triple's first two strings to the listener given to
 * setClickListener; while no listener is set, taps are dropped.
 */
package com.dev.module_translate_frag.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.dev.module_translate_frag.R
import com.dev.module_translate_frag.interface_.LanguageClickListener

class DialogLanguageAdapter : RVBaseAdapter<
        Pair<String, MutableList<Triple<String,String,Int>>>
        >() {

    override fun bindLayoutId(): Int = R.layout.adapter_dialog_languange

    private lateinit var languageAdapter: SelectLanGuageAdapter
    private var languageClickListener: LanguageClickListener? = null

    fun setClickListener(clickListener: LanguageClickListener){
        languageClickListener = clickListener
    }

    override fun convert(
        holder: RVBaseViewHolder,
        mList: MutableList<Pair<String, MutableList<Triple<String,String,Int>>>>,
        t: Pair<String, MutableList<Triple<String,String,Int>>>,
        position: Int
    ) {
        holder.setText(R.id.tv_adapter_dialog_desc,t.first)
        // Each bind replaces this field with a fresh adapter, so the field only refers to the row
        // bound last.
        languageAdapter = SelectLanGuageAdapter()
        languageAdapter.refreshData(t.second)
        LogUtils.json(t.first,t.second)
        holder.itemView.findViewById<RecyclerView>(R.id.rv_adapter_dialog_language).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = languageAdapter
        }
        // The triple's Int is not passed on; only its two strings reach the listener.
        languageAdapter.setOnItemClick { adapter, view, triple, i ->
            languageClickListener?.click(triple.first,triple.second)
        }
    }

    override fun convert(holder: RVBaseViewHolder) {
    }
}
