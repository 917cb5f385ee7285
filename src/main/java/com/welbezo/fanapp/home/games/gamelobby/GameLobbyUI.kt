/*
 * Declares the game lobby navigation destination, named GameLobbyUI, whose screen
 * GameLobbyRouteLambda draws.
 */
package com.welbezo.fanapp.home.games.gamelobby

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.welbezo.fanapp.navigation.NavDestination

object GameLobbyUI : NavDestination("GameLobbyUI") {
    override val uiConstructor: @Composable (NavController) -> Unit
        get() = { navController -> GameLobbyRouteLambda.renderRoute(navController) }
}
