/*
 * Binds each VipIcons entry to a grid item, setting its image and caption and sizing the item so
 * that four fit across the screen width.
 */
package com.torvato.module_user.adapter

import android.content.Context
import android.util.DisplayMetrics
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torvato.module_user.R
import com.torvato.module_user.entity.VipIcons

class VipIconsAdapter(private val context: Context) :
    BaseQuickAdapter<VipIcons, BaseViewHolder>(R.layout.item_module_user_vip_icon_layout) {
    override fun convert(helper: BaseViewHolder, item: VipIcons) {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val dpi: Float = displayMetrics.density
        // The gap is 6 dp per slot, with 14 / 2 - 1 = 6 slots for the 14 icons; at density 3 on a
        // 1080 px screen that gives 108 px, so each item gets (1080 - 108) / 4 = 243 px.
        val gap = (6 * dpi * (VipIcons.allIcons.size / 2 - 1)).toInt()
        val lp = helper.itemView.layoutParams
        lp.width = (displayMetrics.widthPixels - gap) / 4
        helper.itemView.layoutParams = lp
        helper.setImageResource(R.id.vipIcon, item.icon)
        helper.setText(R.id.vipIconTitle, item.title)
    }
}
