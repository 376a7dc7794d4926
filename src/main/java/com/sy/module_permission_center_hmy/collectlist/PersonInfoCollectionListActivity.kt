/*
 * A menu screen with three entries, each of which opens CollectionInfoListActivity with a
 * different CollectionType. The status bar is coloured before the layout is inflated. The binding
 * lives only between onCreate and onDestroy.
 */
package com.sy.module_permission_center_hmy.collectlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.fenghuajueli.libbasecoreui.R
import com.sy.module_permission_center_hmy.databinding.ModulePermissionActivityCollectionListBinding

class PersonInfoCollectionListActivity : AppCompatActivity() {

    companion object {
        /**
         * Lets Java callers write PersonInfoCollectionListActivity.start(context) without going
         * through Companion.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PersonInfoCollectionListActivity::class.java))
        }
    }

    /**
     * Nullable so that onDestroy can release it, and every use goes through a safe call.
     */
    private var binding: ModulePermissionActivityCollectionListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBarColor()
        binding = ModulePermissionActivityCollectionListBinding.inflate(layoutInflater)

        binding?.run {
            setContentView(root)

            tvUserInfo.setOnClickListener {
                CollectionInfoListActivity.start(
                    this@PersonInfoCollectionListActivity,
                    CollectionType.UserInfo
                )
            }

            tvUsePermissionInfo.setOnClickListener {
                CollectionInfoListActivity.start(
                    this@PersonInfoCollectionListActivity,
                    CollectionType.UsedPermissionInfo
                )
            }

            tvDeviceInfo.setOnClickListener {
                CollectionInfoListActivity.start(
                    this@PersonInfoCollectionListActivity,
                    CollectionType.DeviceInfo
                )
            }
        }
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    private fun initStatusBarColor() {
        // Only an explicit MODE_NIGHT_NO counts as light. Any other default mode, including
        // follow-system, gets the black bar.
        val isLightMode =
            AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO
        if (isLightMode) {
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white))
            // Passing true asks for dark status-bar icons so they stay visible on the white bar;
            // the night branch passes false for light icons.
            BarUtils.setStatusBarLightMode(this, true)
        } else {
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.black))
            BarUtils.setStatusBarLightMode(this, false)
        }
    }
}
