/*
 * Holds the decoded attributes of an event's score block: the two teams, their descriptions and
 * datapoints, favorites, the winner, the latest game update and the start time. Every field is
 * nullable with a null default, so JSON with missing keys still decodes, and SerialName maps the
 * snake_case keys.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The score block of an event's detail page ("item:score_detail").
 */
@Serializable
data class ScoreDetailAttrs(
    val id: String? = null,
    @SerialName("team_a") val teamA: Team? = null,
    @SerialName("team_b") val teamB: Team? = null,
    @SerialName("team_a_description") val teamADescription: String? = null,
    @SerialName("team_b_description") val teamBDescription: String? = null,
    @SerialName("team_a_datapoint") val teamADatapoint: String? = null,
    @SerialName("team_b_datapoint") val teamBDatapoint: String? = null,
    @SerialName("team_a_favorited") val teamAFavorited: Boolean? = null,
    @SerialName("team_b_favorited") val teamBFavorited: Boolean? = null,
    @SerialName("winning_team_id") val winningTeamId: String? = null,
    @SerialName("game_update_time") val gameUpdateTime: String? = null,
    @SerialName("game_update_detail") val gameUpdateDetail: String? = null,
    @SerialName("game_update_image_url") val gameUpdateImageUrl: String? = null,
    @SerialName("start_time") val startTime: String? = null,
) : FeedCardWidget.Attributes {
    /**
     * This Team has only an id, an image and a short name. It is a separate class from the Team of
     * the other score models, so values of one cannot be used as the other.
     */
    @Serializable
    data class Team(
        val id: String? = null,
        @SerialName("image_url") val imageUrl: String? = null,
        @SerialName("short_name") val shortName: String? = null,
    )
}
