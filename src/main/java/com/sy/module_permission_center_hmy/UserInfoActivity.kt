/*
 * Shows the signed-in user's account details as key/value rows and lets the user save them as
 * text. initView binds the list adapter, wires the save button and the userInfoGetSuccess
 * observer, and then calls initUserInfo. initUserInfo either requests fresh details with the
 * stored token or renders the cached state. setUserInfo builds both the on-screen rows and the
 * plain-text copy from UserInfoUtils, so bindAdapter must be assigned before it runs.
 */
package com.sy.module_permission_center_hmy

import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.fenghuajueli.libbasecoreui.baseswitch.SwitchKeyUtils
import com.fenghuajueli.libbasecoreui.recycler.ViewBindAdapter
import com.fenghuajueli.libbasecoreui.recycler.bindAdapter
import com.fenghuajueli.libbasecoreui.recycler.hide
import com.fenghuajueli.libbasecoreui.recycler.show
import com.torvato.lib_base.user.UserInfoUtils
import com.torvato.lib_base.viewModel.BaseViewModelActivity
import com.fenghuajueli.module_user.model.UserViewModel
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase
import com.sy.module_permission_center_hmy.databinding.ModulePermissionActivityUserinfoBinding
import com.sy.module_permission_center_hmy.databinding.ModulePermissionItemUserinfoBinding
import com.sy.module_permission_center_hmy.model.PrivacyViewModel

/**
 * ARouter opens this screen by this path, so callers depend on the exact string.
 */
@Route(path = "/PermissionCenter/route/USER_INFO_ACTIVITY")
class UserInfoActivity : BaseViewModelActivity<UserViewModel, ModulePermissionActivityUserinfoBinding>() {

    private lateinit var bindAdapter:ViewBindAdapter<Pair<String?,String?>,ModulePermissionItemUserinfoBinding>
    /**
     * setUserInfo appends rows to this list and resubmits the same instance.
     */
    private val userInfoList = arrayListOf<Pair<String?,String?>>()
    /**
     * This is the text passed to saveUserInfo, built in the same order as the rows, with a blank
     * line between entries.
     */
    private var downloadUserinfo = StringBuilder()
    /**
     * It is created directly rather than through ViewModelProvider, so it is tied to this activity
     * instance.
     */
    private val privacyViewModel = PrivacyViewModel()

    override fun createViewModel(): UserViewModel {
        return UserViewModel()
    }

    override fun createViewBinding(): ModulePermissionActivityUserinfoBinding {
        return ModulePermissionActivityUserinfoBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initStatusBarColor()
        binding.rclUserInfo.bindAdapter<Pair<String?,String?>,ModulePermissionItemUserinfoBinding> {
            onBindView { itemBinding, item, _ ->
                itemBinding.tvKey.text = item.first
                itemBinding.tvValue.text = item.second
            }
        }.also {
            bindAdapter = it
        }

        binding.tvSaveInfo.setOnClickListener {
            // Saving runs only after the permission check passes. The builder is read at click
            // time, so it holds whatever setUserInfo has appended by then.
            AllowPermissionUseCase.useGalleryImages(this, "userinfo_save","请开启权限"){
                privacyViewModel.saveUserInfo(this,downloadUserinfo.toString())
            }
        }

        model.userInfoGetSuccess.observe(this){
            setUserInfo()
        }

        initUserInfo()
    }

    /**
     * 初始化用户信息
     */
    private fun initUserInfo() {
        showLoadingDialog()
        // With a non-empty token, fresh details are fetched and setUserInfo runs through the
        // userInfoGetSuccess observer. A null entity or an empty token goes straight to the cached
        // state.
        if (!TextUtils.isEmpty(UserInfoUtils.getInstance().userInfoEntity?.token)) {
            model.getUserInfo(this, UserInfoUtils.getInstance().userInfoEntity.token)
        } else {
            setUserInfo()
        }

        hideLoadingDialog()
    }

    private fun setUserInfo() {
        // Without a user entity the save button is hidden and the list stays empty.
        if (UserInfoUtils.getInstance().userInfoEntity != null) {
            binding.tvSaveInfo.show()
            UserInfoUtils.getInstance().userInfoEntity.userInfo.apply {
                userInfoList.add("用户ID" to user_id.toString())
                userInfoList.add("用户手机" to phone)
                userInfoList.add("用户名称" to user_name)
                downloadUserinfo.append("用户ID："+user_id+"\n\n用户手机："+phone+"\n\n用户名称："+user_name)
                //开启收费功能才显示
                if (SwitchKeyUtils.getPayStatus()) {
                    userInfoList.add("VIP类型" to UserInfoUtils.getInstance().vipNameByType)
                    userInfoList.add("VIP天数" to UserInfoUtils.getInstance().showVipDaysByType)
                    userInfoList.add("会员ID" to share_id)
                    downloadUserinfo.append("\n\nVIP类型："+UserInfoUtils.getInstance().vipNameByType+"\n\nVIP天数："+UserInfoUtils.getInstance().showVipDaysByType+"\n\n会员ID："+share_id)
                }
            }
            bindAdapter.submitList(userInfoList)
        } else {
            binding.tvSaveInfo.hide()
        }
    }

    private fun initStatusBarColor(){
        // Only an explicit MODE_NIGHT_NO gets a white bar with dark icons. Every other mode,
        // including follow-system, gets black with light icons.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(com.fenghuajueli.libbasecoreui.R.color.white))
            BarUtils.setStatusBarLightMode(this, true)
        } else {
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(com.fenghuajueli.libbasecoreui.R.color.black))
            BarUtils.setStatusBarLightMode(this, false)
        }
    }




}
