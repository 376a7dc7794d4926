package com.torvato.lib_base.member

import android.app.Activity
import android.content.Intent
import com.torvato.lib_base.user.UserInfoUtils
import com.torvato.module_user.ui.VipActivity

object MemberUtils {
    /**
     * Runs the feature for a member; anyone else gets the VIP page instead.
     */
    @JvmStatic
    fun checkFuncEnableV2(activity: Activity, funcName: String, runnable: Runnable) {
        if (UserInfoUtils.getInstance().isVip) {
            runnable.run()
        } else {
            activity.startActivity(Intent(activity, VipActivity::class.java).putExtra(VipActivity.FUNC_NAME, funcName))
        }
    }
}
