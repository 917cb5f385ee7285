package com.welbezo.fanapp.home.games.pastresults

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.welbezo.fanapp.navigation.NavDestination

/**
 * Registered under the route "PastResults"; its uiConstructor renders the PastResultsUI composable
 * with the NavController it receives.
 */
internal object PastResultsUI : NavDestination("PastResults") {
    override val uiConstructor: @Composable (NavController) -> Unit
        get() = { PastResultsUI(it) }
}
