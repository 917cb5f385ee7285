/*
 * Registers the four games-area screens (launcher, betslip, past results and web launcher) as
 * slide-up destinations on a single NavGraphBuilder. Each screen gets the same NavController and
 * the same SnackbarHostState, so snackbars from any of them appear in one shared host.
 */
package com.welbezo.fanapp.home.games

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

import com.welbezo.fanapp.home.games.gamelauncher.GameLauncherUI
import com.welbezo.fanapp.home.games.gamelauncher.betslip.BetslipUI
import com.welbezo.fanapp.home.games.pastresults.PastResultsUI
import com.welbezo.fanapp.web.weblauncher.WebLauncherUI

fun gamesNavGraph(
    navController: NavController,
    builder: NavGraphBuilder,
    snackbarHostState: SnackbarHostState,
) {
    GameLauncherUI.asSlideUpScreen(builder, navController, snackbarHostState)
    BetslipUI.asSlideUpScreen(builder, navController, snackbarHostState)
    PastResultsUI.asSlideUpScreen(builder, navController, snackbarHostState)
    WebLauncherUI.asSlideUpScreen(builder, navController, snackbarHostState)
}
