/*
 * Dismiss callback that hands back the chosen WordFileModel.
 */
package com.dev.module_translate_frag.interface_

import com.dev.module_translate_frag.home.utils.WordFileModel

interface WordDialogListener {
    fun dismissDialog(wordFile: WordFileModel)
}
