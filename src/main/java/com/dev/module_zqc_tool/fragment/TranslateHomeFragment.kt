/*
 * Hosts the translation home screen in a Compose fragment and turns its position callbacks into
 * activity launches. TranslateHomeScreen reports a position, navigate maps it to a target, and
 * each launch sits inside a MemberUtils.checkFuncEnableV2 Runnable, plus a permission request for
 * camera and voice.
 */
package com.dev.module_zqc_tool.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import com.dev.module_translate_frag.home.activity.CameraActivity
import com.dev.module_translate_frag.home.activity.TextTranslationActivity
import com.dev.module_translate_frag.home.activity.VoiceActivity
import com.dev.module_ui_composable.theme.JetComposableTheme
import com.dev.module_ui_composable.view.AbstractComposeFragment
import com.torvato.lib_base.member.MemberUtils
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase

class TranslateHomeFragment : AbstractComposeFragment() {

    @Composable
    override fun ComposeContent() {
        JetComposableTheme(dynamicColor = false) {
            TranslateHomeScreen(onNavigate = { position ->
                navigate(position)
            })
        }
    }

    /**
     * 导航逻辑
     */
    private fun navigate(position: Int) {
        // Positions other than 1, 2 and 3 match no branch and do nothing.
        when (position) {
            1 -> {
                MemberUtils.checkFuncEnableV2(requireActivity(),"funcName",Runnable {
                    // The camera launch is passed as the granted callback of the camera permission
                    // use case, together with the dialog strings.
                    AllowPermissionUseCase.useCamera(requireActivity(),"相机","请开启权限",{
                        navigateActivity<CameraActivity>()
                    })
                })
            }

            2 -> {
                MemberUtils.checkFuncEnableV2(requireActivity(),"funcName",Runnable {
                    // Voice asks for RECORD_AUDIO, and VoiceActivity is started through its own
                    // start helper instead of navigateActivity.
                    AllowPermissionUseCase.requestWithPreviewDialogMulti(requireActivity(), listOf(Manifest.permission.RECORD_AUDIO),
                        message = "录音", title = "请开启权限", onGranted = {
                            VoiceActivity.start(requireContext())
                        })
                })
            }

            3 -> {
                MemberUtils.checkFuncEnableV2(requireActivity(),"funcName",Runnable {
                    navigateActivity<TextTranslationActivity>()
                })
            }
        }
    }

    /**
     * 导航到指定的Activity
     *
     * @param T 目标Activity类型
     */
    private inline fun <reified T : Activity> navigateActivity() {
        // The reified T lets the class literal be built inline, so callers name only the target
        // Activity type.
        startActivity(Intent(requireContext(), T::class.java))
    }
}
