package com.fenghuajueli.module_user.ui

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Stand-in for the user module's sign-in screen, which is not rebuilt here: it says so.
 */
@Route(path = "/usermodule/route/USER_LOGIN")
open class LoginActivity : AppCompatActivity() {
    open val message = "登录服务暂未接入，当前未登录"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = message
            gravity = Gravity.CENTER
            textSize = 16f
        })
    }
}

/**
 * Stand-in for the user module's account deletion screen, which is not rebuilt here: it says so.
 */
@Route(path = "/usermodule/route/USER_DELETE_ACCOUNT")
class DeleteAccountActivity : LoginActivity() {
    override val message = "账号注销服务暂未接入，请联系客服"
}
