/*
 * Callback a dialog invokes to ask its owner to dismiss it.
 */
package com.dev.module_translate_frag.interface_

interface DialogListener {
    fun dismissDialog()
}
