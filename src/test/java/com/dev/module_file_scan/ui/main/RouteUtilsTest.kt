/*
 * Checks RouteUtils.navTo against a real NavHostController whose graph has three Compose
 * destinations. It covers two cases: a list argument filled into the route placeholder, and a
 * pop-up-to route that trims the back stack when moving on.
 */
package com.dev.module_file_scan.ui.main

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RouteUtilsTest {

    @Test
    fun navToAppendsTheArgumentAndPopsUpToTheBackStackRoute() {
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        // The Compose navigator has to be registered before the graph is set, because composable
        // destinations need it to be resolved.
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "home") {
            composable("home") {}
            composable("edit/{photos}") {}
            composable("sort") {}
        }

        // The path holds a slash and a space, which must survive as one argument instead of
        // splitting the route.
        RouteUtils.navTo(nav, "edit", listOf("a/b c.jpg"))
        assertEquals("edit/{photos}", nav.currentDestination?.route)
        // The list arrives as JSON array text, with its element left unchanged.
        assertEquals("[\"a/b c.jpg\"]", nav.currentBackStackEntry?.arguments?.getString("photos"))

        // Navigating to "sort" with "home" as the back-stack route must pop "edit" off the stack.
        RouteUtils.navTo(nav, "sort", backStackRouteName = "home")
        // The graph's own route also sits on the back stack, so it is filtered out before the
        // destinations are compared.
        assertEquals(listOf("home", "sort"), nav.currentBackStack.value.mapNotNull { it.destination.route }.filter { it != nav.graph.route })
    }
}
