package com.welbezo.fanapp.home.scores

import com.welbezo.fanapp.home.scoresEventDetail.ScoresEventDetailUI
import com.welbezo.fanapp.kotlin.navigation.NavTarget
import com.welbezo.fanapp.navigation.NavData

/**
 * Targets of the Scores tab: the event detail sheet of one event.
 */
sealed interface ScoresDestination : NavTarget {
    data class EventDetail(val id: String) : ScoresDestination
}

fun ScoresDestination.toPlatformNav(): NavData.NavTo = when (this) {
    is ScoresDestination.EventDetail ->
        ScoresEventDetailUI.NavTo(arrayOf(NavData.Arg(ScoresEventDetailUI.ARG_ID, id, true)))
}
