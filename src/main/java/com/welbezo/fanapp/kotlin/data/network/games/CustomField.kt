/*
 * Decoded game settings: absent flags default to false, but a missing game_type key makes decoding
 * fail.
 */
package com.welbezo.fanapp.kotlin.data.network.games

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomField(
    val enableGamification: Boolean = false,
    val requireUserLogin: Boolean = false,
    @SerialName("game_type")
    val gameType: String
)
