package com.welbezo.fanapp.home.foryou

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.welbezo.fanapp.navigation.NavDestination

/**
 * Route key "ForYouUI" identifies this destination in navigation; renaming it changes the route.
 */
object ForYouUI: NavDestination("ForYouUI") {

    /**
     * Builds the screen for a given NavController, passing the shared snackbarHostState along.
     */
    override fun getUiConstructor(): @Composable (NavController) -> Unit = { navController ->
        ForYouUI(navController, snackbarHostState)
    }
}
