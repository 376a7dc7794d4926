/*
 * Sets up the module's navigation host: it starts at the home route unless a caller passes
 * another, registers destinations for the home and camera routes, and turns off every enter, exit
 * and pop transition so screens switch instantly.
 */
package com.dev.module_zqc_scan.nav

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

@Composable
fun AppNavGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    startDestination: String = HomeDestinations.HomeScreen.route
) {
    val context = LocalContext.current

    // Keyed on navController, so the actions object is recreated only when a different controller
    // instance is passed in.
    val actions = remember(navController) { NavHomeActions(navController) }
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        composable(HomeDestinations.HomeScreen.route) {
        }
        composable(HomeDestinations.CameraScreen.route) {

        }
    }
}
