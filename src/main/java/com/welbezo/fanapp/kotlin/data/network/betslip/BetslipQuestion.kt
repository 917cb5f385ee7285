package com.welbezo.fanapp.kotlin.data.network.betslip

import kotlinx.serialization.Serializable

/**
 * One answered question of a game, sent to build the betslip.
 */
@Serializable
data class BetslipQuestion(
    val event_id: String? = null,
    val event_time_text: String? = null,
    val answer_text: String? = null,
    val player_id: String? = null,
    val team_id: String? = null,
    val market_id: String? = null,
    val selection_id: String? = null,
)
