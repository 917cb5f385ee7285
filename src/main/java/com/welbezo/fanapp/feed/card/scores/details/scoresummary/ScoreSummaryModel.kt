/*
 * Holds the data for a feed card comparing two teams, with an optional list of headers that each
 * give a title and a display value for each team.
 */
package com.welbezo.fanapp.feed.card.scores.details.scoresummary

import com.welbezo.fanapp.feed.card.FeedCard

data class ScoreSummaryModel(
    override val givenId: String?,
    val teamA: Team,
    val teamB: Team,
    val timeHeaders: List<TimeHeader>?,
) : FeedCard {

    data class TimeHeader(
        val id: String?,
        val title: String?,
        val teamADisplay: String?,
        val teamBDisplay: String?,
        val isHighlighted: Boolean?,
        val isTotal: Boolean?,
    )

    /**
     * Only the id is non-null; every name and the image may be missing.
     */
    data class Team(
        val id: String,
        val imageUrl: String?,
        val shortName: String?,
        val medName: String?,
        val name: String?,
    )
}
