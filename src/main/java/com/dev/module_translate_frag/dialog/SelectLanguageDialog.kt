/*
 * Shows a bottom-anchored language picker for two flows: one backed by TransLanguage and the
 * translation_character list, the other by Scanning and the scanning_spokenLanguage list. Both
 * flows share one adapter and one listener, so each call refills the adapter and replaces its
 * click handler before the dialog is used. The selected state of the from/to labels decides which
 * side a list pick writes. A pick or a swap saves to the store, refreshes both labels from the
 * store, dismisses the dialog and notifies the listener, so setDiaLogDissmiss must be called
 * before either can happen.
 */
package com.dev.module_translate_frag.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_translate.utils.Scanning
import com.dev.module_translate.utils.TransLanguage
import com.dev.module_translate_frag.R
import com.dev.module_translate_frag.adapter.DialogLanguageAdapter
import com.dev.module_translate_frag.data.scanning_spokenLanguage
import com.dev.module_translate_frag.data.translation_character
import com.dev.module_translate_frag.interface_.DialogListener
import com.dev.module_translate_frag.interface_.LanguageClickListener

/**
 * Holds a single listener for both dialogs; it stays null until setDiaLogDissmiss runs, and each
 * later call replaces the earlier one.
 */
private var mDialogListener: DialogListener? = null

/**
 * One adapter for every dialog shown, so the dialog shown last owns its data and its click
 * handler.
 */
private val dialogAdapter by lazy { DialogLanguageAdapter() }

//设置消失监听器
fun setDiaLogDissmiss(
    dialogListener: DialogListener
) {
    mDialogListener = dialogListener
}

//弹出语言选择弹窗
fun showTranslationDialog(
    context: Context,
    mFrom: Boolean
) {
    // Refilling first keeps the list correct even when the picture dialog used the shared adapter
    // last.
    dialogAdapter.refreshData(translation_character)
    val dialog = PrivacyDialog(
        context,
        R.layout.dialog_select_launch, true,
        Gravity.BOTTOM, -1, -1
    )
    val tvFrom = dialog.findViewById<TextView>(R.id.tv_dialog_from)
    val tvTo = dialog.findViewById<TextView>(R.id.tv_dialog_to)
    val ivQie = dialog.findViewById<ImageView>(R.id.iv_dialog_qie)
    // mFrom true highlights the source side so list picks change the source; false targets the
    // destination.
    tvFrom.isSelected = mFrom
    tvTo.isSelected = !mFrom
    // Labels are always read back from the store rather than cached, so they show what was
    // actually saved.
    tvFrom.text = TransLanguage.CToRCN().first
    tvTo.text = TransLanguage.CToRCN().second
    //点击箭头关闭弹窗
    dialog.findViewById<ImageView>(R.id.iv_dialog_select_language_down)
        .setOnClickListener {
            dialog.dismiss()
        }
    //点击对话框外部关闭弹窗
    dialog.findViewById<View>(R.id.view_dialog_dissmiss).setOnClickListener {
        dialog.dismiss()
    }

    dialog.findViewById<RecyclerView>(R.id.rv_dialog_select_language).apply {
        layoutManager = LinearLayoutManager(this.context)
        adapter = dialogAdapter
    }
    //点击切换按钮
    ivQie.setOnClickListener {
        val fromName = TransLanguage.CToRCN().first
        val toName = TransLanguage.CToRCN().second
        val fromNameE = TransLanguage.CToR().first
        val toNameE = TransLanguage.CToR().second
        // Swapping is refused while the source is "自动检测", because that value would become the
        // target, which the list handler below rejects.
        if (fromName == "自动检测") return@setOnClickListener
        // Both saves use values captured before either write. For example, a source of 英语/en and a
        // target of 中文(简体)/zh become a source of 中文(简体)/zh and a target of 英语/en.
        TransLanguage.saveFrom(toName, toNameE)
        TransLanguage.saveTo(fromName, fromNameE)
        tvFrom.text = TransLanguage.CToRCN().first
        tvTo.text = TransLanguage.CToRCN().second
        dialog.dismiss()
        mDialogListener!!.dismissDialog()
    }
    dialogAdapter.setClickListener(object : LanguageClickListener {
        override fun click(chinese: String, en: String) {
            if (tvFrom.isSelected) {
                // Picking the current target as the source first moves the target away: picking
                // 中文(简体) sets the target to 英语/en, and any other clash sets it to 中文(简体)/zh.
                if (TransLanguage.CToRCN().second == chinese) {
                    if (chinese == "中文(简体)") {
                        TransLanguage.saveTo("英语", "en")
                        tvTo.text = TransLanguage.CToRCN().second
                    } else {
                        TransLanguage.saveTo("中文(简体)",  "zh")
                        tvTo.text = TransLanguage.CToRCN().second
                    }
                }
                TransLanguage.saveFrom(
                    chinese, en
                )

            } else {
                //不能选择自动检测和from相同的语言
                if (TransLanguage.CToRCN().first == chinese || chinese.trim() == "自动检测") {
                    // On rejection the dialog stays open and the listener is not notified.
                    ToastUtils.showShort("不可以选择此语言")
                    return
                }

                TransLanguage.saveTo(
                    chinese,  en
                )
            }
            tvFrom.text = TransLanguage.CToRCN().first
            tvTo.text = TransLanguage.CToRCN().second
            dialog.dismiss()
            // The listener is told after a list pick or a swap, not after the arrow or outside
            // tap. setDiaLogDissmiss must have been called first, or this throws.
            mDialogListener!!.dismissDialog()
        }
    })
    //点击修改选中文本
    tvFrom.setOnClickListener {
        // Tapping a label only changes which side the next pick writes; nothing is saved.
        tvFrom.isSelected = true
        tvTo.isSelected = false
    }
    //点击修改选中文本
    tvTo.setOnClickListener {
        tvFrom.isSelected = false
        tvTo.isSelected = true
    }
}

//弹出语言选择弹窗
fun pictureTranslationDialog(
    context: Context,
    mFrom: Boolean
) {
    // Mirrors showTranslationDialog but uses the Scanning store, whose Chinese entry is labelled
    // "中文".
    dialogAdapter.refreshData(scanning_spokenLanguage)
    val dialog = PrivacyDialog(
        context,
        R.layout.dialog_select_launch, true,
        Gravity.BOTTOM, -1, -1
    )
    val tvFrom = dialog.findViewById<TextView>(R.id.tv_dialog_from)
    val tvTo = dialog.findViewById<TextView>(R.id.tv_dialog_to)
    val ivQie = dialog.findViewById<ImageView>(R.id.iv_dialog_qie)
    tvFrom.isSelected = mFrom
    tvTo.isSelected = !mFrom
   tvFrom.text = Scanning.ScanFromToEnCn().first
    tvTo.text = Scanning.ScanFromToEnCn().second
    //点击箭头关闭弹窗
    dialog.findViewById<ImageView>(R.id.iv_dialog_select_language_down)
        .setOnClickListener {
            dialog.dismiss()
        }
    //点击对话框外部关闭弹窗
    dialog.findViewById<View>(R.id.view_dialog_dissmiss).setOnClickListener {
        dialog.dismiss()
    }

    dialog.findViewById<RecyclerView>(R.id.rv_dialog_select_language).apply {
        layoutManager = LinearLayoutManager(this.context)
        adapter = dialogAdapter
    }
    //点击切换按钮
    ivQie.setOnClickListener {
        val fromName = Scanning.ScanFromToEnCn().first
        val toName = Scanning.ScanFromToEnCn().second
        val fromNameE = Scanning.ScanFromToEn().first
        val toNameE = Scanning.ScanFromToEn().second
        if (fromName == "自动检测") return@setOnClickListener
        Scanning.saveFrom(toName, toNameE)
        Scanning.saveTo(fromName, fromNameE)
        tvFrom.text = Scanning.ScanFromToEnCn().first
        tvTo.text = Scanning.ScanFromToEnCn().second
        dialog.dismiss()
        mDialogListener!!.dismissDialog()
    }
    dialogAdapter.setClickListener(object : LanguageClickListener {
        override fun click(chinese: String, en: String) {
            // Logs the picked Chinese name and code pair.
            LogUtils.d(chinese,en)
            if (tvFrom.isSelected) {
                // Same clash rule as the translation dialog; tvTo is updated afterwards by the
                // shared label refresh below.
                if (Scanning.ScanFromToEnCn().second == chinese) {
                    if(chinese=="中文"){
                        Scanning.saveTo("英语", "en")
                    }else{
                        Scanning.saveTo("中文", "zh")
                    }

                }
                Scanning.saveFrom(
                    chinese,en
                )

            } else {
                //不能选择自动检测和from相同的语言
                if (Scanning.ScanFromToEnCn().first == chinese || chinese.trim() == "自动检测") {
                    ToastUtils.showShort("不可以选择此语言")
                    return
                }

                Scanning.saveTo(
                    chinese,   en
                )
            }
            tvFrom.text = Scanning.ScanFromToEnCn().first
            tvTo.text = Scanning.ScanFromToEnCn().second
            dialog.dismiss()
            // As with the swap, this needs setDiaLogDissmiss to have been called first.
            mDialogListener!!.dismissDialog()
        }
    })
    //点击修改选中文本
    tvFrom.setOnClickListener {
        tvFrom.isSelected = true
        tvTo.isSelected = false
    }
    //点击修改选中文本
    tvTo.setOnClickListener {
        tvFrom.isSelected = false
        tvTo.isSelected = true
    }
}
