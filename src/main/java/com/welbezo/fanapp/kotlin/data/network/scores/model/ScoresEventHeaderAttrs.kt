/*
 * Holds the decoded header of an event page: the teams, datapoints, winner, update time, win
 * detail, status and in-play flag. All fields are null by default, so absent keys decode. Because
 * isInPlay is a nullable Boolean, a missing value stays apart from false.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The title of an event's detail page ("header:event").
 */
@Serializable
data class ScoresEventHeaderAttrs(
    val id: String? = null,
    @SerialName("team_a") val teamA: Team? = null,
    @SerialName("team_b") val teamB: Team? = null,
    @SerialName("team_a_datapoint") val teamADatapoint: String? = null,
    @SerialName("team_b_datapoint") val teamBDatapoint: String? = null,
    @SerialName("winning_team_id") val winningTeamId: String? = null,
    @SerialName("game_update_time") val gameUpdateTime: String? = null,
    @SerialName("game_win_detail") val gameWinDetail: String? = null,
    val status: String? = null,
    @SerialName("is_in_play") val isInPlay: Boolean? = null,
) : FeedCardWidget.Attributes {
    /**
     * The header's Team carries only an id and a short name.
     */
    @Serializable
    data class Team(
        val id: String? = null,
        @SerialName("short_name") val shortName: String? = null,
    )
}
