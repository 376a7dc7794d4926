package com.dev.module_translate_frag.dialog

import android.app.Dialog
import android.content.Context
import com.dev.module_translate_frag.R

/**
 * A dialog of the given layout, placed by gravity with the given size (-1 fills, -2 wraps), that
 * slides up from the bottom. It shows itself as soon as it is built.
 */
class PrivacyDialog(
    context: Context,
    layoutRes: Int,
    cancelable: Boolean,
    gravity: Int,
    width: Int,
    height: Int
) : Dialog(context, R.style.PrivacyThemeDialog) {

    init {
        setContentView(layoutRes)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        window?.let {
            it.setGravity(gravity)
            it.setLayout(width, height)
            it.setWindowAnimations(R.style.AnimBottom)
        }
        show()
    }
}
