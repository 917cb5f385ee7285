package com.welbezo.fanapp.kotlin.data.network.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether the user may be offered the sportsbook.
 */
@Serializable
data class CrossSellEligibilityResponse(
    @SerialName("can_use_sbk")
    val canUseSbk: Boolean? = null,
)
