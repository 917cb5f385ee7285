/*
 * Holds one game card from the for-you network response, with each property bound by
 * kotlinx.serialization to the snake_case JSON key named beside it.
 */
package com.welbezo.fanapp.kotlin.data.network.foryou

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only analyticsId and streakData have defaults, so their keys may be absent and they become null;
 * a missing key for any other property makes decoding fail. event_lock_time is decoded as a Long.
 */
@Serializable
data class GameCardItem(
    @SerialName(value = "id")
    val id: String,

    @SerialName(value = "name")
    val name: String,

    @SerialName(value = "game_type")
    val gameType: String,

    @SerialName(value = "background_url")
    val backgroundUrl: String,

    @SerialName(value = "logo_url")
    val logoUrl: String,

    @SerialName(value = "event_lock_time")
    val eventLockTimeIso: Long,

    @SerialName(value = "last_event_ended")
    val hasEnded: Boolean,

    @SerialName(value = "analytics_id")
    val analyticsId: String? = null,

    @SerialName(value = "streak")
    val streakData: Streak? = null
)
