/*
 * Lists translation results, each row showing source text, translated text and a liked state, with
 * copy and save buttons shown or hidden for the whole adapter by the constructor flags. The list
 * is assigned from outside and read on bind. A save tap reports the row position through
 * onSaveClickListener, while a copy tap puts the translation on the clipboard within this class.
 */
package com.dev.module_translate_frag.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.dev.module_translate.entity.TransResult
import com.dev.module_translate_frag.databinding.ItemTranslateHistoryBinding


class TranslateHistoryRvAdapter(
    private val showBtn: Boolean,
    private val showLike: Boolean = true,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

 var list: List<TransResult>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTranslateHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            tvCopy.visibility = if (showBtn) View.VISIBLE else View.GONE
            ivSave.visibility = if (showLike) View.VISIBLE else View.GONE
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItemCount reports zero while list is null, so binding only happens once list is set,
        // which is what lets the non-null assertion below hold.
        if (holder is ViewHolder) {
            list!![position].apply {
                holder.word.text = src
                holder.translate.text = dst
                holder.save.isSelected = like
                holder.copy.setOnClickListener {
                    copyText(holder.itemView.context,dst)
                }
                holder.save.setOnClickListener {
                    // The position sent is the one captured when this row was bound.
                    onSaveClickListener?.onClick(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    class ViewHolder(binding: ItemTranslateHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        val word = binding.tvWord
        val translate = binding.tvTranslate
        val save = binding.ivSave
        val copy = binding.tvCopy
    }

    public interface OnSaveClickListener {
        fun onClick(position: Int)
    }

    /**
     * Null by default, in which case save taps do nothing.
     */
    var onSaveClickListener: OnSaveClickListener? = null

    private fun copyText(context:Context,content:String){
        // An empty translation only shows a toast saying there is nothing to copy and leaves the
        // clipboard unchanged.
        if (content.isEmpty()){
            ToastUtils.showLong("无内容可复制")
            return
        }
        val clipboardManager: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        //创建ClipData对象
        //第一个参数只是一个标记，随便传入。
        //第二个参数是要复制到剪贴板的文本。
        val clipData = ClipData.newPlainText("Label", content)
        //传递clipdata对象。
        clipboardManager.setPrimaryClip(clipData)
        ToastUtils.showLong("已复制")
    }
}
