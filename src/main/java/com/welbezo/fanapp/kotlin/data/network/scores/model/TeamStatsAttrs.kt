/*
 * Describes a team-stats feed card as kotlinx.serialization data: two teams and one stat for each,
 * read from snake_case JSON keys and passed on as FeedCardWidget attributes.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except title defaults to null when its key is missing; title has no default, so
 * default Json settings require its key.
 */
@Serializable
data class TeamStatsAttrs (
    val id: String? = null,
    val title: String?,
    @SerialName("team_a")
    val teamA: Team? = null,
    @SerialName("team_b")
    val teamB: Team? = null,
    @SerialName("team_a_stat")
    val statTeamA: Stat? = null,
    @SerialName("team_b_stat")
    val statTeamB: Stat? = null
) : FeedCardWidget.Attributes {
    @Serializable
    data class Team (
        val id: String? = null,
        @SerialName("short_name")
        val shortName: String? = null,
        @SerialName("logo")
        val logoUrl:String? = null,
        @SerialName("accent_color")
        val colorHex:String? = null
    )

    /**
     * fill_pct is kept as a raw String here, with no number parsing.
     */
    @Serializable
    data class Stat(
        @SerialName("detail_text")
        val text :String? = null,
        @SerialName("sub_detail_text")
        val subtext : String? = null,
        @SerialName("fill_pct")
        val percentage :String? = null
    )
}
