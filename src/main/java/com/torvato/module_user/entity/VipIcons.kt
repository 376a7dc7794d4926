/*
 * Defines the fixed set of VIP feature entries, each pairing a mipmap image with a caption, and
 * allIcons gives them in display order for the adapter.
 */
package com.torvato.module_user.entity

import com.torvato.module_user.R

/**
 * 会员图标
 */
sealed class VipIcons(val icon: Int, val title: String) {
    companion object {
        @JvmStatic
        val allIcons: List<VipIcons> = listOf(
            Icon1,
            Icon2,
            Icon3,
            Icon4,
            Icon5,
            Icon6,
            Icon7,
            Icon8,
            Icon9,
            Icon10,
            Icon11,
            Icon12,
            Icon13,
            Icon14
        )
    }

    /**
     * As data objects, each entry is a singleton whose toString is its own name, such as Icon1.
     */
    data object Icon1 : VipIcons(R.mipmap.module_user_func_img1, "银行卡识别")
    data object Icon2 : VipIcons(R.mipmap.module_user_func_img2, "文件扫描")
    data object Icon3 : VipIcons(R.mipmap.module_user_func_img3, "表格识别")
    data object Icon4 : VipIcons(R.mipmap.module_user_func_img4, "行驶证识别")
    data object Icon5 : VipIcons(R.mipmap.module_user_func_img5, "驾驶证识别")
    data object Icon6 : VipIcons(R.mipmap.module_user_func_img6, "文字识别")
    data object Icon7 : VipIcons(R.mipmap.module_user_func_img7, "护照识别")
    data object Icon8 : VipIcons(R.mipmap.module_user_func_img8, "二维码识别")
    data object Icon9 : VipIcons(R.mipmap.module_user_func_img9, "名片识别")
    data object Icon10 : VipIcons(R.mipmap.module_user_func_img10, "通用票据")
    data object Icon11 : VipIcons(R.mipmap.module_user_func_img11, "语音翻译")
    data object Icon12 : VipIcons(R.mipmap.module_user_func_img12, "车牌号")
    data object Icon13 : VipIcons(R.mipmap.module_user_func_img13, "拍照翻译")
    data object Icon14 : VipIcons(R.mipmap.module_user_func_img14, "文本翻译")
}
