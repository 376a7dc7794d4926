/*
 * Holds one banner's drawable resource id and its click action.
 */
package com.dev.module_translate_frag.ui.common

data class BannerModel(
    val cover: Int,
    val onClick: ()->Unit,
)
