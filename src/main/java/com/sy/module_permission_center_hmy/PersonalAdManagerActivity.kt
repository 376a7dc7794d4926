/*
 * Lets the user switch personalized ads on or off and explains what switching off means. The
 * switch state is stored in MMKV under "recommend_switch" and read back on each visit, with on as
 * the default when nothing has been saved. A toast appears only when the switch is turned off. The
 * explanatory paragraph is rendered with its last part, from the keyword sentence onward, in black
 * bold.
 */
package com.sy.module_permission_center_hmy

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvato.lib_base.utils.MmkvUtils
import com.torvato.lib_base.utils.MyStatusBarUtils
import com.torvato.lib_base.viewModel.BaseViewModelActivity2
import com.sy.module_permission_center_hmy.databinding.ModulePermissionActivityPersonaladBinding
import com.sy.module_permission_center_hmy.model.PrivacyViewModel

@Route(path = "/PermissionCenter/route/PERSONAL_AD_MANAGER_ACTIVITY")
class PersonalAdManagerActivity :
    BaseViewModelActivity2<PrivacyViewModel, ModulePermissionActivityPersonaladBinding>() {
    override fun createViewModel() = ViewModelProvider(this)[PrivacyViewModel::class.java]

    override fun createViewBinding() =
        ModulePermissionActivityPersonaladBinding.inflate(layoutInflater)

    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#FFFFFF")
        binding.let {
            // The initial state is set before the listener is attached, so restoring the saved
            // value neither writes it back nor shows the toast.
            it.stRecommend.isChecked = MmkvUtils.get("recommend_switch", true)
            it.stRecommend.setOnCheckedChangeListener { _, isChecked ->
                MmkvUtils.save("recommend_switch", isChecked)
                if (!isChecked) {
                    showToast("已关闭！")
                }
            }
            val describe =
                "若您不想接受个性化广告服务，您可点击相应按钮进行关闭管理。若您选择关闭，您看到的广告数量不会减少，但本产品将不再向您展示个性化广告，您看到的广告将可能与您的偏好相关度降低。"
            val spannableString = SpannableStringBuilder(describe)
            val keyword = "若您选择关闭"
            // Highlight everything from the keyword to the end of the text
            val constraintStartIndex = describe.indexOf(keyword)
            // Colour and weight are two separate spans over the same range, from the keyword's
            // start index up to describe.length.
            spannableString.setSpan(
                ForegroundColorSpan(Color.BLACK),
                constraintStartIndex,
                describe.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                constraintStartIndex,
                describe.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.tvDescribe.text = spannableString
        }
    }
}
