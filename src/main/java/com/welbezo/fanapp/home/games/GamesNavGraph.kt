package com.welbezo.fanapp.home.games

import androidx.navigation.NavController

import com.welbezo.fanapp.home.games.pastresults.PastResultsUI
import com.welbezo.fanapp.navigation.NavGraphRoot

/**
 * The graph opens on past results.
 */
object GamesNavGraph : NavGraphRoot(
        graphRoute = "GamesGraph",
        entryRoute = PastResultsUI.fullRoute,
) {
    override val graphConstructor: (NavController) -> Unit = { navController ->
        gamesNavGraph(navController, builder, snackbarHostState)
    }
}
