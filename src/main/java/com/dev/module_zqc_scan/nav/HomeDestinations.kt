/*
 * Lists the navigation routes as sealed objects, each carrying the route string that NavHost
 * matches on.
 */
package com.dev.module_zqc_scan.nav

sealed class HomeDestinations(val route: String) {
    data object HomeScreen : HomeDestinations("homeScreen")

    data object CameraScreen : HomeDestinations("cameraScreen")

    data object QrResultScreen : HomeDestinations("qrResultScreen")
}
