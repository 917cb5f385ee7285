package com.welbezo.fanapp.kotlin.data.network.scores.model

/**
 * Betslip details: texts, odds and the deeplink to open it.
 */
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
