/*
 * Request payload for a betslip, carrying an optional betting image sent under the key
 * betting_image, plus a list of questions.
 */
package com.welbezo.fanapp.kotlin.data.network.betslip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BetslipRequestBody(
    @SerialName("betting_image") val bettingImage: String? = null,
    val questions: List<BetslipQuestion?> = emptyList(),
)
