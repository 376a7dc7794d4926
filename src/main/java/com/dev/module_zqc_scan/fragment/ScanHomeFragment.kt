/*
 * Hosts the scan home screen in Compose and turns events from ScanViewModel into screen launches.
 * ComposeContent gets the view model, starts one long-lived collector of its eventsFlow, then
 * renders HomeScreen inside JetComposableTheme with that same view model. Each event passes
 * through the MemberUtils and AllowPermissionUseCase callbacks before an integer code picks the
 * activity to open.
 */
package com.dev.module_zqc_scan.fragment

import android.app.Activity
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel

import com.dev.module_file_scan.tradition.ui.activity.TakePhotoActivity
import com.dev.module_ui_composable.theme.JetComposableTheme
import com.dev.module_ui_composable.view.AbstractComposeFragment
import com.dev.module_zqc_scan.activity.FileScanActivity
import com.dev.module_zqc_scan.fragment.page.HomeScreen
import com.dev.module_zqc_scan.mvi.vm.ScanViewModel
import com.dev.module_zqc_scan.qr.QrCameraActivity
import com.torvato.lib_base.member.MemberUtils
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase

class ScanHomeFragment : AbstractComposeFragment() {
    /**
     * The reified type parameter lets callers name the target activity class without passing a
     * Class object. It relies on requireContext, so it throws if the fragment is not attached.
     */
    private inline fun <reified T : Activity> navigateActivity() {
        startActivity(Intent(requireContext(), T::class.java))
    }

    @Composable
    override fun ComposeContent() {
        val homeViewModel: ScanViewModel = viewModel()
        // With a constant key, the collector starts once when this composable enters composition
        // and is cancelled when it leaves. Recomposition does not restart it.
        LaunchedEffect(true) {
            homeViewModel.eventsFlow.collect {
                // Every entry needs the feature check and camera permission before it opens its screen
                MemberUtils.checkFuncEnableV2(requireActivity(), "funcName") {
                    AllowPermissionUseCase.useCamera(requireActivity(), "相机", "请开启权限") {
                        // Code 2 opens FileScanActivity, 8 opens QrCameraActivity and 3 opens
                        // table recognition. Every other listed code from 1 to 11 opens text
                        // recognition, and any value outside 1 to 11 opens nothing.
                        when (it) {
                            1 -> {
                                TakePhotoActivity.startRecoPicText(requireContext())
                            }
                            2 -> {
                                navigateActivity<FileScanActivity>()
                            }

                            3-> {
                                TakePhotoActivity.startRecoPicTable(requireContext())
                            }

                            4 -> {
                                TakePhotoActivity.startRecoPicText(requireContext())
                            }

                            5 -> {
                                TakePhotoActivity.startRecoPicText(requireContext())
                            }

                            6 -> {
                                TakePhotoActivity.startRecoPicText(requireContext())
                            }

                            7 -> {
                                TakePhotoActivity.startRecoPicText(requireContext())
                            }

                            8 -> {
                                navigateActivity<QrCameraActivity>()
                            }

                            9 -> {
                                TakePhotoActivity.startRecoPicText(requireContext())
                            }

                            10-> {
                                TakePhotoActivity.startRecoPicText(requireContext())
                            }

                            11-> {
                                TakePhotoActivity.startRecoPicText(requireContext())
                            }
                        }
                    }
                }
            }
        }
        // HomeScreen receives the same view model instance that the collector above listens to.
        JetComposableTheme {
            HomeScreen(homeViewModel)
        }
    }

}
