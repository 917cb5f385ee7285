/*
 * Opens the betslip screen for the current back stack entry, handing BetslipUI its cachedEventId
 * argument.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

object BetslipRouteLambda {
    @Composable
    fun renderRoute(navController: NavController) {
        // Null if any step is missing.
        val eventId = navController.currentBackStackEntry?.arguments?.getString("cachedEventId")
        BetslipUI(
            navController = navController,
            eventId = eventId,
        )
    }
}
