package com.fenghuajueli.module_user.model

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.torvato.lib_base.user.UserInfoEntity
import com.torvato.lib_base.viewModel.BaseViewModel2
import com.torvato.standin.AccountService

/**
 * Stand-in for the user module's view model; sign-in is not rebuilt here. It answers from the
 * account stand-in: the signed-in user's data, and no WeChat verification.
 */
class UserViewModel : BaseViewModel2() {
    val userInfoGetSuccess = MutableLiveData<UserInfoEntity>()

    fun getUserInfo(activity: Activity, token: String) {
        AccountService.user?.takeIf { it.token == token }?.let { userInfoGetSuccess.postValue(it) }
    }

    fun verificationWxToLogOut(activity: Activity) {
        ToastUtils.showShort("微信验证暂不可用")
    }
}
