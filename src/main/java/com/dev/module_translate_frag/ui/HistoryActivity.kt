/*
 * Hosts the fragment at the route "/module_translate_frag/route/HOME_HISTORY" inside fl_container.
 * Tapping the action bar's right icon shows a confirmation dialog, and confirming it calls
 * deleteData on db inside ioThread.
 */
package com.dev.module_translate_frag.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.dev.module_translate.db
import com.dev.module_translate.ioThread
import com.dev.module_translate_frag.R
import com.torvato.lib_base.dialog.CommonTipsDialog
import com.torvato.lib_base.utils.MyStatusBarUtils
import com.torvato.lib_base.widget.MyActionBar

class HistoryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        MyStatusBarUtils.setStatusBar(this,"#F4F7FC")
         // The "as Fragment" cast throws if navigation returns null or something other than a
         // Fragment.
         val fragment=ARouter.getInstance().build("/module_translate_frag/route/HOME_HISTORY").navigation() as Fragment
        val transaction=supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_container,fragment)
        transaction.commit()
        val dialog=CommonTipsDialog(this,"是否删除所有翻译历史数据？")
        val bar=findViewById<MyActionBar>(R.id.myActionBar)
        bar.setRightIconClick {
            // The same dialog instance is reused, and its confirm listener is set again on every
            // tap before it is shown.
            dialog.setConfirmListener{
                ioThread {
                    db.deleteData()
                }
            }
            dialog.show()
        }
    }

    companion object{
        @JvmStatic
        fun start(context: Context){
            val intent=Intent(context, HistoryActivity::class.java)
            context.startActivity(intent)
        }
    }


}
