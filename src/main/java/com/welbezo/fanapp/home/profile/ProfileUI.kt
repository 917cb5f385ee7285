/*
 * Declares the profile screen's route under the name ProfileUI.
 */
package com.welbezo.fanapp.home.profile

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.welbezo.fanapp.navigation.NavDestination

/**
 * Route object of the profile screen, the start of the profile graph.
 */
object ProfileUI : NavDestination("ProfileUI") {
    /**
     * A getter, so each read returns a new lambda that draws ProfileUIPreviewLambda.Content with
     * the given NavController.
     */
    override val uiConstructor: @Composable (NavController) -> Unit
        get() = { navController -> ProfileUIPreviewLambda.Content(navController) }
}
