/*
 * Navigates to a route while popping the back stack down to the home screen, which itself stays.
 */
package com.dev.module_zqc_scan.nav

import androidx.navigation.NavController

class NavHomeActions(navController: NavController) {
    val homeToRoute: (String) -> Unit = { route ->
        navController.navigate(route) {
            popUpTo(HomeDestinations.HomeScreen.route) {
                inclusive = false
            }
        }
    }

}
