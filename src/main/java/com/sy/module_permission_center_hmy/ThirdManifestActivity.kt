/*
 * Shows a screen listing third-party SDK names in a six-column grid. The view model comes from
 * ViewModelProvider, so it outlives configuration changes. initView asks the model to load its
 * data, then collects the model's data flow and hands each emitted list to the grid adapter. The
 * companion start function opens the screen from any Context.
 */
package com.sy.module_permission_center_hmy

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.flowWithLifecycle
import com.fenghuajueli.libbasecoreui.constants.AppConfigInfo
import com.fenghuajueli.libbasecoreui.recycler.bindAdapter
import com.torvato.lib_base.utils.MyStatusBarUtils
import com.torvato.lib_base.viewModel.BaseViewModelActivity2
import com.sy.module_permission_center_hmy.databinding.ModulePermissionActivityThirdManifestBinding
import com.sy.module_permission_center_hmy.databinding.ModulePermissionItemThirdManifestBinding
import com.sy.module_permission_center_hmy.model.ThirdManifestModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ThirdManifestActivity :
    BaseViewModelActivity2<ThirdManifestModel, ModulePermissionActivityThirdManifestBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No extras are passed, so the screen takes all of its content from its view model.
            context.startActivity(Intent(context, ThirdManifestActivity::class.java))
        }
    }

    override fun createViewModel(): ThirdManifestModel {
        return ViewModelProvider(this)[ThirdManifestModel::class.java]
    }

    override fun createViewBinding(): ModulePermissionActivityThirdManifestBinding {
        return ModulePermissionActivityThirdManifestBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#FFFFFF")
        model.initData()

        // The title is the configured app name followed by a fixed suffix.
        binding.tvTitle.text = AppConfigInfo.APP_NAME + "接入第三方SDK清单"

        val adapter = binding.rvThirdManifest.bindAdapter<String, ModulePermissionItemThirdManifestBinding> {
            // Each row holds six names, so fifteen names fill two full rows and three cells of a
            // third.
            layoutManger = GridLayoutManager(this@ThirdManifestActivity, 6)
            onBindView2 { itemBinding, item, _ ->
                itemBinding.tvName.text = item
            }
        }

        // Refresh the list whenever the model emits, only while the screen is started
        lifecycleScope.launch {
            // Collection stops when the screen drops below STARTED and restarts when it returns.
            // collectLatest drops an unfinished handler when a newer list arrives.
            model.data.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest {
                adapter.submitList(it)
            }
        }
    }
}
