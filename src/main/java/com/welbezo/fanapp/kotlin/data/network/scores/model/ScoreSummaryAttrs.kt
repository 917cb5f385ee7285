/*
 * Holds the kotlinx.serialization model for a score summary feed card: two teams plus a list of
 * time headers, each carrying a display value per team, with JSON snake_case keys mapped by
 * SerialName.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any absent key still decodes.
 */
@Serializable
data class ScoreSummaryAttrs(
    val id: String? = null,
    @SerialName("team_a") val teamA: Team? = null,
    @SerialName("team_b") val teamB: Team? = null,
    @SerialName("time_headers") val timeHeaders: List<TimeHeader>? = null
) : FeedCardWidget.Attributes {
    /**
     * id has no default, so a team object missing "id" fails decoding.
     */
    @Serializable
    data class Team(
        val id: String,
        @SerialName("image_url") val imageUrl: String? = null,
        @SerialName("short_name") val shortName: String? = null,
        @SerialName("med_name") val medName: String? = null,
        val name: String? = null
    )

    /**
     * Boolean flags are nullable, so an absent flag stays null rather than false.
     */
    @Serializable
    data class TimeHeader(
        val id: String? = null,
        val title: String? = null,
        @SerialName("is_highlighted") val isHighlighted: Boolean? = null,
        @SerialName("is_total") val isTotal: Boolean? = null,
        @SerialName("team_a_display") val teamADisplay: String? = null,
        @SerialName("team_b_display") val teamBDisplay: String? = null
    )
}
