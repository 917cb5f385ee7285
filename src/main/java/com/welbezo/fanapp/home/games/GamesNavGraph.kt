/*
 * Roots the games navigation graph named GamesGraph, which opens on the past results route.
 */
package com.welbezo.fanapp.home.games

import androidx.navigation.NavHostController

import com.welbezo.fanapp.home.games.pastresults.PastResultsUI
import com.welbezo.fanapp.navigation.NavGraphRoot

object GamesNavGraph : NavGraphRoot(
        graphName = "GamesGraph",
        startDestination = PastResultsUI.fullRoute,
) {
    /**
     * Hands screen registration to gamesNavGraph, passing the builder and snackbar state inherited
     * from NavGraphRoot.
     */
    override val graphConstructor: (NavHostController) -> Unit = { navController ->
        gamesNavGraph(navController, builder, snackbarHostState)
    }
}
