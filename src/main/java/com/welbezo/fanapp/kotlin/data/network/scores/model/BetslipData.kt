package com.welbezo.fanapp.kotlin.data.network.scores.model

import kotlinx.serialization.Serializable

/**
 * Betslip details: texts, odds and the deeplink to open it.
 */
@Serializable
data class BetslipData(
    val title: String? = null,
    val subtitle: String? = null,
    val betType: String? = null,
    val betOdds: String? = null,
    val deeplinkUrl: String? = null,
    val ctaText: String? = null,
    val disclaimerText: String? = null,
    val responsibleGamingText: String? = null,
)
