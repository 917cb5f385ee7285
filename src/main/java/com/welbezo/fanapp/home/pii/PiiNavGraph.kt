package com.welbezo.fanapp.home.pii

import androidx.navigation.NavController

import com.welbezo.fanapp.navigation.NavGraphRoot

/**
 * Registration of the PII navigation graph with the app Navigation system
 */
object PiiNavGraph : NavGraphRoot(
    "PiiGraph",
    DobUI.fullRoute,
) {
    /**
     * Built on demand, so each call passes the current builder and snackbarHostState to
     * piiNavGraph.
     */
    override val graphConstructor: (NavController) -> Unit
        get() = { navController ->
            piiNavGraph(navController, builder, snackbarHostState)
        }
}
