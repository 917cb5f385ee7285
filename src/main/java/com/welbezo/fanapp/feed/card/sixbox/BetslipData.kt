/*
 * Holds the text and link fields for one bet slip, and every field is an optional string that
 * defaults to null.
 */
package com.welbezo.fanapp.feed.card.sixbox

data class BetslipData(
    val title: String? = null,
    val subtitle: String? = null,
    val betType: String? = null,
    val betOdds: String? = null,
    val deeplinkUrl: String? = null,
    val ctaText: String? = null,
    val disclaimerText: String? = null,
    val responsibleGamingText: String? = null
)
