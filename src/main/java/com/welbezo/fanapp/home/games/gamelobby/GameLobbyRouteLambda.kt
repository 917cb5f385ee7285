/*
 * Renders the game lobby screen for a route, sharing the snackbar host state held on GameLobbyUI.
 */
package com.welbezo.fanapp.home.games.gamelobby

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

object GameLobbyRouteLambda {
    @Composable
    fun renderRoute(navController: NavController) {
        GameLobbyUI(
            navController = navController,
            snackbarHostState = GameLobbyUI.snackbarHostState,
        )
    }
}
