/*
 * Defines the game launcher destination, which requires an event id and can also take a game type
 * and a logo URL.
 */
package com.welbezo.fanapp.home.games.gamelauncher

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.welbezo.fanapp.navigation.NavDestination

object GameLauncherUI : NavDestination("GameLauncherUI") {
    const val ARG_EVENT_ID = "eventId"
    const val ARG_GAME_TYPE = "gameType"
    const val ARG_LOGO_URL = "logoUrl"

    override val requiredArgs = arrayOf(ARG_EVENT_ID)
    override val optionalArgs = arrayOf(ARG_GAME_TYPE, ARG_LOGO_URL)

    /**
     * Reads arguments from the current back stack entry using literal keys that match the ARG
     * constants; if the argument or the entry is missing, that value is null.
     */
    override val uiConstructor: @Composable (NavController) -> Unit = { navController ->
        val arguments = navController.currentBackStackEntry?.arguments
        GameLauncherUI(
            navController,
            GameLauncherUI.snackbarHostState,
            eventId = arguments?.getString("eventId"),
            gameType = arguments?.getString("gameType"),
            logoUrl = arguments?.getString("logoUrl"),
        )
    }
}
