package com.welbezo.fanapp.home.games.gamelauncher.betslip

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.welbezo.fanapp.navigation.NavDestination

object BetslipUI : NavDestination("Betslip") {

    const val ARG_EVENT_ID = "cachedEventId"
    const val ARG_EVENT_TYPE = "cachedEventType"
    /**
     * Both arguments are optional, so the destination opens without a cached event.
     */
    override val optionalArgs: Array<String> = arrayOf(
        ARG_EVENT_ID, ARG_EVENT_TYPE
    )

    /**
     * The NavController is ignored; the container gets no navigation arguments here.
     */
    override val uiConstructor: @Composable (NavController) -> Unit = { _ ->
        BetslipContainer()
    }
}
