/*
 * Maps each Scores tab target to platform navigation, passing the event id as the detail screen's
 * ARG_ID argument.
 */
package com.welbezo.fanapp.home.scores

import com.welbezo.fanapp.home.scoresEventDetail.ScoresEventDetailUI
import com.welbezo.fanapp.navigation.NavData

fun ScoresDestination.toPlatformNav(): NavData.NavTo = when (this) {
    is ScoresDestination.EventDetail ->
        ScoresEventDetailUI.NavTo(arrayOf(NavData.Arg(ScoresEventDetailUI.ARG_ID, id, true)))
}
