/*
 * Lists where the Scores tab can navigate; ScoresNavMapKt turns each target into platform
 * navigation data.
 */
package com.welbezo.fanapp.home.scores

import com.welbezo.fanapp.kotlin.navigation.NavTarget

/**
 * Targets of the Scores tab: the event detail sheet of one event.
 */
sealed interface ScoresDestination : NavTarget {
    data class EventDetail(val id: String) : ScoresDestination
}
