/*
 * Shows one kind of collected personal information as a table. Each row has six fields, and
 * dataList starts with a header row. The rows are flattened into strings and laid out by a
 * six-column grid. The kind comes from the Intent extra that start writes. onCreate then fills the
 * rows from the signed-in user, from build constants, or from the view model's permission info,
 * which it hands to fillCollectionInfos.
 */
package com.sy.module_permission_center_hmy.collectlist

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.fenghuajueli.libbasecoreui.recycler.ViewBindAdapter
import com.fenghuajueli.libbasecoreui.recycler.bindAdapter
import com.sy.module_permission_center_hmy.databinding.ModulePermissionActivityCollectionInfoListBinding
import com.sy.module_permission_center_hmy.databinding.ModulePermissionItemThirdManifestBinding
import com.sy.module_permission_center_hmy.model.PrivacyViewModel
import com.torvato.lib_base.user.UserInfoUtils
import com.torvato.lib_base.utils.MyStatusBarUtils
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The personal information of one kind that the app collects: a six-column table (what, purpose,
 * use, by whom, collected or not, latest).
 */
class CollectionInfoListActivity : AppCompatActivity() {

    companion object {
        private const val TYPE = "type"

        fun start(context: Context, type: CollectionType) {
            context.startActivity(Intent(context, CollectionInfoListActivity::class.java).putExtra(TYPE, type.name))
        }
    }

    internal val timeFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    internal val dataList = mutableListOf(CollectionInfo("信息名称", "使用目的", "使用场景", "收集主体", "收集情况", "信息内容"))
    internal lateinit var infoListAdapter: ViewBindAdapter<String, ModulePermissionItemThirdManifestBinding>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ModulePermissionActivityCollectionInfoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MyStatusBarUtils.setStatusBar(this, "#FFFFFF")
        // A missing extra makes the !! throw, and a string that is no constant's name makes
        // valueOf throw, so the page has to be opened through start.
        val type = CollectionType.valueOf(intent.getStringExtra(TYPE)!!)
        binding.myActionBar.setTitle(type.title)
        infoListAdapter = binding.rclInfoList.bindAdapter {
            // Six columns give one column per field of the header and of each row, so the flat
            // list of cells wraps back into rows, header first.
            layoutManger = GridLayoutManager(this@CollectionInfoListActivity, 6)
            onBindView { itemBinding, item, _ -> itemBinding.tvName.text = item }
        }
        when (type) {
            CollectionType.UserInfo -> {
                val info = UserInfoUtils.getInstance().userInfoEntity?.userInfo
                // Each account row shares purpose, scene and collector. For example, a null phone
                // gives status 未收集 with content /, and a non-empty one gives 已收集 with the number
                // itself.
                fun row(name: String, value: String?) =
                    CollectionInfo(name, "账号登录与会员服务", "登录、会员", "本APP", if (value.isNullOrEmpty()) "未收集" else "已收集", value ?: "/")
                // user_id is a long, so its string is never empty: the ID counts as collected
                // whenever the account data exists, and shows / when there is none.
                dataList += row("用户ID", info?.user_id?.toString())
                dataList += row("手机号", info?.phone)
                dataList += row("用户名", info?.user_name)
                infoListAdapter.submitList(dataList.flatMap { it.toListItem() })
            }
            // Each emission is handed to fillCollectionInfos in a coroutine tied to this
            // activity's lifecycle, so that work is cancelled when the activity is destroyed.
            CollectionType.UsedPermissionInfo -> PrivacyViewModel().getPermissionInfo(this, true).observe(this) {
                lifecycleScope.launch { fillCollectionInfos(it) }
            }
            CollectionType.DeviceInfo -> {
                dataList += CollectionInfo("设备型号", "适配设备", "应用运行", "本APP", "已收集", Build.MODEL)
                dataList += CollectionInfo("系统版本", "适配系统", "应用运行", "本APP", "已收集", "Android " + Build.VERSION.RELEASE)
                dataList += CollectionInfo("设备厂商", "适配设备", "应用运行", "本APP", "已收集", Build.MANUFACTURER)
                infoListAdapter.submitList(dataList.flatMap { it.toListItem() })
            }
        }
    }
}
