/*
 * Models the betslip section's attributes: game day and time, the two teams' images and the
 * default selection. Every field has a default, so missing JSON keys decode to null or to an empty
 * Team.
 */
package com.welbezo.fanapp.kotlin.data.network.betslip

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The betslip section ("section:betslip"); its selections are its children.
 */
@Serializable
data class BetslipContainer(
    @SerialName("game_day") val gameDay: String? = null,
    @SerialName("game_time") val gameTime: String? = null,
    @SerialName("team_a") val teamA: Team = Team(),
    @SerialName("team_b") val teamB: Team = Team(),
    @SerialName("default_selected") val defaultSelected: String? = null,
) : FeedCardWidget.Attributes {
    @Serializable
    data class Team(
        @SerialName("image_url") val imageUrl: String? = null,
    )
}
