/*
 * Turns a destination name and an optional argument into a route string, then navigates with
 * NavHostController using optional pop-up-to, single-top and state-restore settings.
 */
package com.dev.module_file_scan.ui.main

import android.net.Uri
import android.os.Parcelable
import androidx.navigation.NavHostController
import com.google.gson.Gson

object RouteUtils {
    fun navTo(
        navCtrl: NavHostController,
        destinationName: String,
        args: Any? = null,
        backStackRouteName: String? = null,
        isLaunchSingleTop: Boolean = true,
        needToRestoreState: Boolean = true,
    ) {
        var navArg = ""

        // A non-null argument becomes one path segment after a slash. Parcelables and lists become
        // URL-encoded JSON; anything else uses toString without encoding. For example, destination
        // "detail" with 42 gives "detail/42".
        args?.let {
            navArg = "/"
            if (it is Parcelable || it is List<*>) {
                navArg += Uri.encode(Gson().toJson(it))
            } else {
                navArg += it.toString()
            }
        }

        navCtrl.navigate(destinationName + navArg) {
            if (backStackRouteName != null) {
                // popUpTo is not inclusive here, so the named route stays on the stack. Saving the
                // popped entries' state lets restoreState bring it back later.
                popUpTo(backStackRouteName) { saveState = true }
            }
            launchSingleTop = isLaunchSingleTop
            restoreState = needToRestoreState
        }
    }
}
