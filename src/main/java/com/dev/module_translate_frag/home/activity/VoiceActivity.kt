/*
 * Hosts a fragment that is looked up through ARouter in the fl_container slot of its layout, after
 * setting the status bar colour. start() launches it with a plain intent.
 */
package com.dev.module_translate_frag.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.dev.module_translate_frag.R
import com.torvato.lib_base.utils.MyStatusBarUtils
import kotlin.jvm.JvmStatic

class VoiceActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, VoiceActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice)
        MyStatusBarUtils.setStatusBar(this, "#F4F7FC")
        // navigation() on a fragment route returns the fragment instance, which the cast on the
        // next line needs.
        val navigation = ARouter.getInstance().build("/module_translate_frag/route/HOME_TWO").navigation()
        var transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_container, navigation as Fragment)
        // commit() is asynchronous, so the fragment is attached after onCreate returns.
        transaction.commit()
    }
}
