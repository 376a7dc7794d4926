package com.sy.module_permission_center_hmy.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A tip with a cancel and a confirm button. Without texts it is the revocation of privacy consent.
 */
class CommonTipDialog(
    context: Context,
    title: String = "撤销隐私政策授权",
    content: String = "撤销授权后将无法继续使用本应用的服务，应用将退出。确定撤销吗？",
    cancelText: String = "取消",
    confirmText: String = "确定撤销",
) {
    constructor(context: Context) : this(context, "撤销隐私政策授权")

    private var onConfirm: (() -> Unit)? = null

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(title.ifEmpty { null })
        .setMessage(content)
        .setNegativeButton(cancelText, null)
        .setPositiveButton(confirmText) { _, _ -> onConfirm?.invoke() }
        .create()

    fun setOnConfirmClick(listener: () -> Unit) {
        onConfirm = listener
    }

    fun show() = dialog.show()

    /** Sizes the shown dialog's window (px; -2 wraps the content). */
    fun resetWidthHeight(width: Int, height: Int) {
        dialog.window?.setLayout(width, height)
    }
}
