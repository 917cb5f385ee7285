/*
 * Converts a GamesDestination into the NavData.NavTo of its screen, turning each non-null field
 * into a named argument.
 */
package com.welbezo.fanapp.home.games

import com.welbezo.fanapp.home.games.gamelauncher.GameLauncherUI
import com.welbezo.fanapp.home.games.gamelauncher.betslip.BetslipUI
import com.welbezo.fanapp.home.games.pastresults.PastResultsUI
import com.welbezo.fanapp.navigation.NavData

fun GamesDestination.toPlatformNav(): NavData.NavTo = when (this) {
    is GamesDestination.Launcher -> {
        // eventId is always added, with the third argument true, while optional fields are added
        // only when non-null; for example, Launcher("e1", null, "u") yields the arguments eventId
        // and logoUrl.
        val args = mutableListOf(NavData.Arg("eventId", eventId, true))
        gameType?.let { args.add(NavData.Arg("gameType", it, false)) }
        logoUrl?.let { args.add(NavData.Arg("logoUrl", it, false)) }
        GameLauncherUI.NavTo(args.toTypedArray())
    }

    is GamesDestination.Betslip -> {
        // When both fields are null, the betslip gets an empty argument array.
        val args = cachedEventId?.let { mutableListOf(NavData.Arg("cachedEventId", it, false)) } ?: mutableListOf()
        cachedGameType?.let { args.add(NavData.Arg("cachedEventType", it, false)) }
        BetslipUI.NavTo(args.toTypedArray())
    }

    is GamesDestination.Results -> PastResultsUI.NavTo()
}
