/*
 * Holds one titled stat comparing two teams for a feed card; each team's fields are nullable, and
 * percentage and percentageHex default to null.
 */
package com.welbezo.fanapp.feed.card.scores.details.teamstats

import com.welbezo.fanapp.feed.card.FeedCard

data class TeamStatsModel(
    override val givenId: String?,
    val title: String?,
    val teamA: Team,
    val teamB: Team,
) : FeedCard {
    data class Team(
        val teamName: String?,
        val teamLogoUrl: String?,
        val rank: String?,
        val score: String?,
        val percentage: Float? = null,
        val percentageHex: String? = null,
    )
}
