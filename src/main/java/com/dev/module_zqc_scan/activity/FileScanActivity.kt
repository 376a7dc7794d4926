package com.dev.module_zqc_scan.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dev.module_file_scan.ui.file_scan.page.camera.CameraScreen
import com.dev.module_file_scan.ui.file_scan.page.edit.EditScreen
import com.dev.module_file_scan.ui.file_scan.page.sort.SortScreen
import com.dev.module_ui_composable.theme.JetComposableTheme

/**
 * The document scanner: camera, edit and sort screens in one flow, which their back actions end by
 * finishing this activity. From the edit screen the camera opens as "module_file_scan/CAMERA/CAMERA".
 */
class FileScanActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            JetComposableTheme(dynamicColor = false) {
                val navController = rememberNavController()
                NavHost(navController, startDestination = "module_file_scan/CAMERA/HOME") {
                    composable("module_file_scan/CAMERA/{from}") {
                        CameraScreen(navController, it.arguments?.getString("from") == "CAMERA")
                    }
                    composable("module_file_scan/Edit") { EditScreen(navController) }
                    composable("module_file_scan/Sort") { SortScreen(navController) }
                }
            }
        }
    }
}
