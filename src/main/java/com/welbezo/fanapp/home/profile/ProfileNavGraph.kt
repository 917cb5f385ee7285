/*
 * Registers the profile feature's navigation graph by passing "ProfileGraph" and
 * ProfileUI.fullRoute to NavGraphRoot.
 */
package com.welbezo.fanapp.home.profile

import androidx.navigation.NavController

import com.welbezo.fanapp.navigation.NavGraphRoot

/**
 * Nav graph for the profile feature.
 */
object ProfileNavGraph : NavGraphRoot("ProfileGraph", ProfileUI.fullRoute) {
    /**
     * The getter builds a new lambda on each read, and builder and snackbarHostState are not
     * declared in this object.
     */
    override val graphConstructor: (NavController) -> Unit
        get() = { navController ->
            profileNavGraph(navController, builder, snackbarHostState)
        }
}
