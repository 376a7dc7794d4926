/*
 * Shows a bottom dialog that lists words through an adapter supplied by the caller. Picking a row
 * hands its model to one listener and closes the dialog. The listener is stored at file level, so
 * setDiaLogDismiss should run before a pick, and each later call replaces it for every dialog.
 */
package com.dev.module_translate_frag.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dev.module_translate_frag.R
import com.dev.module_translate_frag.home.adapter.WenAdapter
import com.dev.module_translate_frag.interface_.WordDialogListener

private var mDialogListener : WordDialogListener? = null

fun setDiaLogDismiss(dialogListener: WordDialogListener) {
    mDialogListener = dialogListener
}


fun showWordDialog(context: Context, wordAdapter: WenAdapter) {
    val wordDialog = PrivacyDialog(context, R.layout.dialog_select_word, true, Gravity.BOTTOM, -1, -1)
    val tvDown = wordDialog.findViewById<ImageView>(R.id.iv_dialog_select_language_down)
    tvDown.setOnClickListener {
        wordDialog.dismiss()
    }
    val tvDown1 = wordDialog.findViewById<View>(R.id.view_dialog_dissmiss)
    tvDown1.setOnClickListener {
        wordDialog.dismiss()
    }
    val recyclerView = wordDialog.findViewById<RecyclerView>(R.id.rv_dialog_select_language)
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = wordAdapter
    // Unlike the two close controls above, which only dismiss, a row pick reports to the listener;
    // model is asserted non-null first.
    wordAdapter.setOnItemClick { adapter, view, model, position ->
        mDialogListener?.dismissDialog(model!!)
        wordDialog.dismiss()
    }
}
