/*
 * Defines a navigation destination that reads the event id from the current back stack entry and
 * passes it, with the controller and a snackbar host state, to the detail screen.
 */
package com.welbezo.fanapp.home.scoresEventDetail

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.welbezo.fanapp.navigation.NavDestination

object ScoresEventDetailUI : NavDestination("ScoresEventDetailUI") {

    const val ARG_ID = "id"

    override val requiredArgs: Array<String> = arrayOf(ARG_ID)

    override val uiConstructor: @Composable (NavController) -> Unit = { navController ->
        val backstackEntry = navController.currentBackStackEntry?.arguments
        val eventId = backstackEntry?.getString(ARG_ID)

        ScoresEventDetailUI(
            navController = navController,
            snackbarHostState = ScoresEventDetailUI.snackbarHostState,
            scoresEventId = eventId
        )
    }
}
