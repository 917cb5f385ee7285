/*
 * Carries one card's call-to-action, decoded from snake_case JSON keys by kotlinx.serialization.
 */
package com.welbezo.fanapp.kotlin.data.network.foryou

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only card_type is required, so decoding fails without it, while any other absent key becomes
 * null.
 */
@Serializable
data class CallToAction(
    @SerialName("android_destination_url")
    val androidDestinationUrl: String? = null,
    @SerialName("card_type")
    val cardType: String,
    @SerialName("cta_text")
    val ctaText: String? = null,
    @SerialName("event_id")
    val eventId: String? = null,
    @SerialName("game_type")
    val gameType: String? = null,
    @SerialName("ios_destination_url")
    val iosDestinationUrl: String? = null
)
