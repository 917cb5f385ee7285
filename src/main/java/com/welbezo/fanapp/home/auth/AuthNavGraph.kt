/*
 * Declares the auth navigation graph, which opens on the auth options screen; authNavGraph adds
 * its screens when the graph is built.
 */
package com.welbezo.fanapp.home.auth

import androidx.navigation.NavController
import com.welbezo.fanapp.navigation.NavGraphRoot

object AuthNavGraph : NavGraphRoot(graphName = "AuthGraph", startDestination = AuthOptionsUI.fullRoute) {
  override val graphConstructor: (NavController) -> Unit
    get() = { navController -> authNavGraph(navController, builder, snackbarHostState) }
}
