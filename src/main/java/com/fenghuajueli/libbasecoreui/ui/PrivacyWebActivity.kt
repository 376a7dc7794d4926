package com.fenghuajueli.libbasecoreui.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.fenghuajueli.libbasecoreui.constants.PrivacyConstantsUtils
import com.torvato.lib_base.widget.MyActionBar

/**
 * Shows one agreement: its page from the app's assets in a WebView, under a title bar.
 */
class PrivacyWebActivity : AppCompatActivity() {

    companion object {
        private const val TYPE = "type"

        fun start(context: Context, type: PrivacyConstantsUtils.ProtocolType) {
            context.startActivity(Intent(context, PrivacyWebActivity::class.java).putExtra(TYPE, type.name))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = PrivacyConstantsUtils.ProtocolType.valueOf(intent.getStringExtra(TYPE)!!)
        val bar = MyActionBar(this).apply { setTitle(type.title) }
        val web = WebView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar, LinearLayout.LayoutParams(-1, (48 * resources.displayMetrics.density).toInt()))
            addView(web, LinearLayout.LayoutParams(-1, -1))
        })
        web.loadUrl("file:///android_asset/" + type.page)
    }
}
