/*
 * Navigates to the sort route and passes the edit route as the back-stack route name for
 * RouteUtils.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.navigation.NavHostController
import com.dev.module_file_scan.ui.main.RouteUtils

class EditScreenSortClick(private val navHostController: NavHostController) : () -> Unit {

    override fun invoke() {
        RouteUtils.navTo(
            navHostController,
            "module_file_scan/Sort",
            backStackRouteName = "module_file_scan/Edit",
        )
    }

}
