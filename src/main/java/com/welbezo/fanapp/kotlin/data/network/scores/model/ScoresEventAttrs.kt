/*
 * Holds the decoded attributes of one event row in the scores list: both teams, two statements,
 * per-team datapoints with images, favorites, the winner, the game update, start time, play state,
 * status and display type. All fields default to null, so a row with missing keys still decodes,
 * and SerialName maps the snake_case JSON keys. Datapoints and times stay as strings; nothing here
 * parses them.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One event row of the scores list ("item:event").
 */
@Serializable
data class ScoresEventAttrs(
    val id: String? = null,
    @SerialName("team_a") val teamA: Team? = null,
    @SerialName("team_b") val teamB: Team? = null,
    @SerialName("statement_one") val statementOne: String? = null,
    @SerialName("statement_two") val statementTwo: String? = null,
    @SerialName("team_a_datapoint") val teamADatapoint: String? = null,
    @SerialName("team_b_datapoint") val teamBDatapoint: String? = null,
    @SerialName("team_a_datapoint_image_url") val teamADatapointImageUrl: String? = null,
    @SerialName("team_b_datapoint_image_url") val teamBDatapointImageUrl: String? = null,
    @SerialName("team_a_favorited") val teamAFavorited: Boolean? = null,
    @SerialName("team_b_favorited") val teamBFavorited: Boolean? = null,
    @SerialName("winning_team_id") val winningTeamId: String? = null,
    @SerialName("game_update_time") val gameUpdateTime: String? = null,
    @SerialName("game_update_detail") val gameUpdateDetail: String? = null,
    @SerialName("game_update_image_url") val gameUpdateImageUrl: String? = null,
    @SerialName("start_time") val startTime: String? = null,
    @SerialName("is_in_play") val isInPlay: Boolean? = null,
    val status: String? = null,
    @SerialName("display_type") val displayType: String? = null,
) : FeedCardWidget.Attributes {
    /**
     * This row's Team also carries medium and full names, which the Team classes of the score
     * detail and header lack.
     */
    @Serializable
    data class Team(
        val id: String? = null,
        @SerialName("image_url") val imageUrl: String? = null,
        @SerialName("short_name") val shortName: String? = null,
        @SerialName("med_name") val medName: String? = null,
        val name: String? = null,
    )
}
