/*
 * Shows the member features as a four-column grid filled from VipIcons.allIcons and wires the buy
 * button to AccountService.pay("vip"). A completed payment closes the page; otherwise the page
 * stays open and shows a toast.
 */
package com.torvato.module_user.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.torvato.module_user.R
import com.torvato.module_user.adapter.VipIconsAdapter
import com.torvato.module_user.entity.VipIcons
import com.torvato.standin.AccountService

/**
 * The VIP page that a refused member gate opens: the member features and the buy button.
 */
class VipActivity : AppCompatActivity() {

    companion object {
        const val FUNC_NAME = "funcName"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.module_user_activity_vip)
        val icons = findViewById<RecyclerView>(R.id.rvVipIcons)
        icons.layoutManager = GridLayoutManager(this, 4)
        icons.adapter = VipIconsAdapter(this).apply { setNewData(VipIcons.allIcons) }
        findViewById<TextView>(R.id.tvBuy).setOnClickListener {
            // pay returns its boolean directly inside the click handler, and that value alone
            // decides the outcome: true finishes this page, false keeps it open so the buy button
            // can be tapped again.
            if (AccountService.pay("vip")) {
                finish()
            } else {
                ToastUtils.showShort("支付未完成，会员未开通")
            }
        }
    }
}
