/*
 * A FeedCard row pairing two optional teams, each null by default.
 */
package com.welbezo.fanapp.feed.card.sixbox

import com.welbezo.fanapp.feed.card.FeedCard

data class SixBoxRowDataModel(
    val teamA: SixBoxRowDataModelTeam? = null,
    val teamB: SixBoxRowDataModelTeam? = null
) : FeedCard
