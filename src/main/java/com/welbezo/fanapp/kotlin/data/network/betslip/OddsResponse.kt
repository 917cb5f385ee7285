/*
 * Response carrying odds and payout as strings plus a deeplink URL read from deeplink_url; each
 * field is null when absent.
 */
package com.welbezo.fanapp.kotlin.data.network.betslip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OddsResponse(
    val odds: String? = null,
    val payout: String? = null,
    @SerialName("deeplink_url")
    val deeplinkUrl: String? = null
)
