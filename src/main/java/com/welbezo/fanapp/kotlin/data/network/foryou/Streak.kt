/*
 * Describes a decoded streak payload whose snake_case JSON keys map onto Kotlin properties;
 * missing keys decode as null or an empty prize list.
 */
package com.welbezo.fanapp.kotlin.data.network.foryou

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Streak(
    @SerialName("streak_count")
    val streakCount: Int? = null,
    @SerialName("prize_levels")
    val levels: List<Prize> = emptyList(),
    @SerialName("prize_text")
    val streaksSubtext: String? = null
) {
    @Serializable
    data class Prize(
        val amount: String? = null,
        @SerialName("reward_type")
        val type: RewardType? = null
    ) {
        /**
         * Default Json decoding matches the constant names exactly, so any other reward_type
         * string fails to decode.
         */
        @Serializable
        enum class RewardType {
            CASH,
            FANCASH
        }
    }
}
