/*
 * Typed navigation targets for the games area: a launcher that needs an event id, a betslip with
 * optional cached values, and results.
 */
package com.welbezo.fanapp.home.games

import com.welbezo.fanapp.kotlin.navigation.NavTarget

sealed interface GamesDestination : NavTarget {
    data class Launcher(val eventId: String, val gameType: String? = null, val logoUrl: String?) : GamesDestination
    data class Betslip(val cachedEventId: String? = null, val cachedGameType: String? = null) : GamesDestination
    data object Results : GamesDestination
}
