package com.torvato.lib_base.baseswitch

import com.blankj.utilcode.util.ActivityUtils
import com.torvato.lib_base.user.UserInfoUtils
import com.torvato.module_user.ui.VipActivity

object PublicFunction {
    /**
     * Whether the feature at this position (1 scan, 2 translation) may be used: only by a member.
     * Anyone else gets false and, when showDialog, the VIP page.
     */
    @JvmStatic
    fun checkCanUsedByPosition(position: Int, showDialog: Boolean): Boolean {
        if (UserInfoUtils.getInstance().isVip) return true
        if (showDialog) ActivityUtils.startActivity(VipActivity::class.java)
        return false
    }
}
