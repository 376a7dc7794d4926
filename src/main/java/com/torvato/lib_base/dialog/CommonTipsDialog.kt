package com.torvato.lib_base.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A tip with a cancel and a confirm button; either button closes it, confirm first runs the listener.
 */
class CommonTipsDialog @JvmOverloads constructor(
    context: Context,
    message: String,
    cancelText: String = "取消",
    confirmText: String = "确定"
) {
    private var confirmListener: (() -> Unit)? = null

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setMessage(message)
        .setNegativeButton(cancelText, null)
        .setPositiveButton(confirmText) { _, _ -> confirmListener?.invoke() }
        .create()

    fun setConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
