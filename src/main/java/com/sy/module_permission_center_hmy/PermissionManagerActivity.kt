package com.sy.module_permission_center_hmy

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenghuajueli.libbasecoreui.recycler.ViewBindAdapter
import com.fenghuajueli.libbasecoreui.recycler.bindAdapter
import com.fenghuajueli.libbasecoreui.recycler.hide
import com.fenghuajueli.libbasecoreui.recycler.show
import com.sy.module_permission_center_hmy.databinding.ModulePermissionActivityManagerBinding
import com.sy.module_permission_center_hmy.databinding.ModulePermissionItemSettingBinding
import com.sy.module_permission_center_hmy.entity.PermissionData
import com.sy.module_permission_center_hmy.model.PrivacyViewModel
import com.torvato.lib_base.utils.MyStatusBarUtils
import com.torvato.lib_base.viewModel.BaseViewModelActivity2

/**
 * The system permission manager: each permission the manifest asks for, granted or not, and a way
 * to the app's page in the system settings, where they are changed.
 */
@Route(path = "/PermissionCenter/route/PERMISSION_MANAGER_ACTIVITY")
class PermissionManagerActivity :
    BaseViewModelActivity2<PrivacyViewModel, ModulePermissionActivityManagerBinding>() {
    private lateinit var adapter: ViewBindAdapter<PermissionData, ModulePermissionItemSettingBinding>

    override fun createViewModel() = ViewModelProvider(this)[PrivacyViewModel::class.java]

    override fun createViewBinding() = ModulePermissionActivityManagerBinding.inflate(layoutInflater)

    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#FFFFFF")
        adapter = binding.rclPrivacyManager.bindAdapter {
            onBindView { itemBinding, item, _ ->
                itemBinding.tvTitle.text = item.name + if (item.switch) "（已授权）" else "（未授权）"
            }
        }
        binding.tvGoSetting.setOnClickListener {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
        }
    }

    // Read again on each return, as the grants may have changed in the system settings.
    override fun onResume() {
        super.onResume()
        model.getPermissionInfo(this).observe(this) {
            if (it.isEmpty()) binding.tvEmptyTip.show() else binding.tvEmptyTip.hide()
            adapter.submitList(it)
        }
    }
}
