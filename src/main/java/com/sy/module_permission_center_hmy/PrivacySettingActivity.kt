/*
 * Builds a privacy settings screen from three RecyclerView lists: agreements, permission
 * management and user-account actions. Each list is bound with bindAdapter. Its click handler
 * picks an action by item position, so the handler's branches must follow the order in which
 * entries were added. Which entries exist, and whether the account group shows, depends on
 * switches read from SwitchKeyUtils and AppConfigInfo. Account actions check login first, then
 * pass through CommonTipDialog confirmations before handing off to a routed screen or the view
 * model.
 */
package com.sy.module_permission_center_hmy

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.fenghuajueli.libbasecoreui.baseswitch.SwitchKeyUtils
import com.fenghuajueli.libbasecoreui.constants.AppConfigInfo
import com.fenghuajueli.libbasecoreui.constants.PrivacyConstantsUtils
import com.fenghuajueli.libbasecoreui.recycler.bindAdapter
import com.fenghuajueli.libbasecoreui.recycler.hide
import com.fenghuajueli.libbasecoreui.recycler.show
import com.fenghuajueli.libbasecoreui.ui.PrivacyWebActivity
import com.torvato.lib_base.user.UserInfoUtils
import com.torvato.lib_base.viewModel.BaseViewModelActivity
import com.fenghuajueli.module_user.model.UserViewModel
import com.sy.module_permission_center_hmy.databinding.ModulePermissionActivitySettingBinding
import com.sy.module_permission_center_hmy.databinding.ModulePermissionItemSettingBinding
import com.sy.module_permission_center_hmy.dialog.CommonTipDialog

class PrivacySettingActivity : BaseViewModelActivity<UserViewModel, ModulePermissionActivitySettingBinding>() {
    override fun createViewModel(): UserViewModel {
        return UserViewModel()
    }

    override fun createViewBinding(): ModulePermissionActivitySettingBinding {
        return ModulePermissionActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initStatusBarColor()
        initAgreement()
        initPermissionManager()
        initUserInfoManager()
        // A null or empty email leaves the view at its layout visibility; only a non-empty value
        // is shown, with a label prefixed to it.
        SwitchKeyUtils.getCompanyEmail()?.let {
            if(!TextUtils.isEmpty(it)){
                binding.tvCompanyEmail.visibility=View.VISIBLE
                binding.tvCompanyEmail.text="联系邮箱："+it
            }
        }
    }

    private fun initUserInfoManager() {
        // The group shows only when HTTP_HOST is non-empty and pay status is on; either one
        // failing hides it. The list below is bound either way.
        if (AppConfigInfo.HTTP_HOST.isNullOrEmpty()) {
            binding.groupUserInfo.hide()
        }else{
            if(SwitchKeyUtils.getPayStatus()){
                binding.groupUserInfo.show()
            }else{
                binding.groupUserInfo.hide()
            }
        }
        val users = arrayListOf("个人信息浏览与导出", "账号注销")
        val rclUserInfo: RecyclerView = binding.rclUserInfo
        rclUserInfo.bindAdapter<String, ModulePermissionItemSettingBinding>(users) {
            onBindView { itemViewHolder, itemData, _ ->
                itemViewHolder.tvTitle.text = itemData
            }
            // A logged-out user is routed to login and the click returns early, so neither
            // position's action runs without a login.
            onItemClick { holder, item, position ->
                if(!UserInfoUtils.getInstance().isLogin){
                    ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation()
                    return@onItemClick
                }
                // Position 0 opens the user info route; position 1 starts the deregistration
                // confirmation in logOut.
                when (position) {
                    0 -> {
                        ARouter.getInstance().build("/PermissionCenter/route/USER_INFO_ACTIVITY").navigation()
                    }
                    1 -> {
                        logOut()
                    }
                }
            }
        }
    }

    private fun logOut() {
        val commonTipDialog = CommonTipDialog(this, "注销账号告知", "为了保障您的账号安全，请阅读账号注销的影响：\n\n" +
                "1.账号注销不是退出登陆，注销后不可恢复\n\n" +
                "2.当您选择注销账号时，您的所有私有数  据包括会员权益、将不可恢复\n\n" +
                "3.因您注销账号造成的会员权益损失，由用户个人承担。", "取消注销", "确认注销")
        // Phone-number accounts go to the delete-account route. Other accounts need a non-empty
        // login_list, where a null list counts as size 0 through the elvis operator, to reach
        // WeChat verification; otherwise a toast is shown.
        commonTipDialog.setOnConfirmClick{
           if(UserInfoUtils.getInstance().isPhoneNum){
               ARouter.getInstance().build("/usermodule/route/USER_DELETE_ACCOUNT").navigation()
           }else{
               if(UserInfoUtils.getInstance().userInfoEntity.userInfo.login_list?.size?:0>0){
                   showWxLogOutDialog()
               }else{
                   showToast("账号异常，请联系客服进行注销！")
               }
           }
        }
        commonTipDialog.show()
        // The width is 330dp converted to pixels, and this call is made after show().
        commonTipDialog.resetWidthHeight(SizeUtils.dp2px(330f), -2)
    }

    private fun showWxLogOutDialog() {
        val commonTipDialog = CommonTipDialog(this, "", "因您正在注销微信登录账号信息，需要再次验证您的微信身份信息，验证成功后将清除微信登录账号数据", "取消验证", "微信验证")
        commonTipDialog.setOnConfirmClick{
            // Confirming hands the activity to the view model's WeChat verification for
            // deregistration. This dialog passes an empty title.
            model.verificationWxToLogOut(this)
        }
        commonTipDialog.show()
    }

    private fun initPermissionManager() {
        // The third entry exists only when the personal switch is on, so position 2 is reachable
        // only in that case.
        val manager = if (SwitchKeyUtils.getPersonalSwitch()) arrayListOf("隐私政策授权撤销", "系统权限管理", "个性化广告管理") else arrayListOf("隐私政策授权撤销", "系统权限管理")
        val rclPermissionManager = binding.rclPermissionManager
        rclPermissionManager.bindAdapter<String, ModulePermissionItemSettingBinding>(manager) {
            onBindView { itemViewHolder, itemData, _ ->
                itemViewHolder.tvTitle.text = itemData
            }
            onItemClick { holder, item, position ->
                when (position) {
                    0 -> {
                        // This dialog uses its default content; confirming revokes consent by
                        // exiting the whole app through AppUtils.exitApp.
                        val commonTipDialog = CommonTipDialog(this@PrivacySettingActivity)
                        commonTipDialog.setOnConfirmClick {
                            AppUtils.exitApp()
                        }
                        commonTipDialog.show()
                    }
                    1 -> {
                        ARouter.getInstance().build("/PermissionCenter/route/PERMISSION_MANAGER_ACTIVITY").navigation()
                    }
                    2-> {
                        ARouter.getInstance().build("/PermissionCenter/route/PERSONAL_AD_MANAGER_ACTIVITY").navigation()
                    }
                }
            }
        }
    }

    private fun initAgreement() {
        val agreement = arrayListOf("隐私政策", "用户协议")
        // The two base entries are always present. Buy and subscribe notices are appended only
        // under pay status, in that order, so indices 2 and 3 shift depending on which flags are
        // set.
        if(SwitchKeyUtils.getPayStatus()){
            if(AppConfigInfo.isShowBuyAgreement){
                agreement.add("购买须知")
            }
            if(AppConfigInfo.isShowSubscribeAgreement){
                agreement.add("订阅须知")
            }
        }
        val rclAgreement = binding.rclAgreement
        rclAgreement.bindAdapter<String, ModulePermissionItemSettingBinding>(agreement) {
            onBindView { itemViewHolder, itemData, _ ->
                itemViewHolder.tvTitle.text = itemData
            }
            onItemClick { holder,item,position ->
                when (position) {
                    0 -> PrivacyWebActivity.start(this@PrivacySettingActivity, PrivacyConstantsUtils.ProtocolType.PRIVACY)
                    1 -> PrivacyWebActivity.start(this@PrivacySettingActivity, PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL)
                    2 -> {
                        // Index 2 holds whichever notice was appended first. For example, with pay
                        // on, buy off and subscribe on, the list has 3 entries, and index 2 falls
                        // to the else branch to open the subscribe protocol. This re-reads
                        // isShowBuyAgreement at click time rather than using the list.
                        if(AppConfigInfo.isShowBuyAgreement){
                            PrivacyWebActivity.start(
                                this@PrivacySettingActivity,
                                PrivacyConstantsUtils.ProtocolType.BUY_PROTOCOL
                            )
                        }else{
                            PrivacyWebActivity.start(
                                this@PrivacySettingActivity,
                                PrivacyConstantsUtils.ProtocolType.SUBSCRIBE_PROTOCOL
                            )
                        }
                    }
                    // Index 3 exists only when both notices were appended, so it is always the
                    // subscribe notice.
                    3 -> PrivacyWebActivity.start(this@PrivacySettingActivity, PrivacyConstantsUtils.ProtocolType.SUBSCRIBE_PROTOCOL)
                }
            }
        }
    }


    private fun initStatusBarColor() {
        // Only MODE_NIGHT_NO gets the white bar with dark content. Every other default mode,
        // including follow-system, gets the black bar with light content.
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> {
                //设置沉浸式状态栏白色背景黑色字体
                BarUtils.setStatusBarColor(this, ColorUtils.getColor(com.fenghuajueli.libbasecoreui.R.color.white))
                BarUtils.setStatusBarLightMode(this, true)
            }
            else -> {
                //设置沉浸式状态栏黑色背景白色字体
                BarUtils.setStatusBarColor(this, ColorUtils.getColor(com.fenghuajueli.libbasecoreui.R.color.black))
                BarUtils.setStatusBarLightMode(this, false)
            }
        }
    }
}
