/*
 * Hosts the Compose MainPage as the activity's whole content. A static start helper launches it
 * from any Context with an explicit intent.
 */
package com.dev.module_file_scan.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.torvato.lib_base.user.UserInfoUtils

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MainPage()
        }
    }

    override fun onResume() {
        super.onResume()
        UserInfoUtils.getInstance().isVip
    }
    companion object {
        @JvmStatic
        fun start(
            context: Context,
        ) {
            // The apply block is empty, so the intent carries no extras and no flags.
            context.startActivity(Intent(context, MainActivity::class.java).apply {
            })
        }
    }
}
