/*
 * Describes one explainer rule as decoded from JSON; the nested link, absent unless the server
 * sends it, pairs an address with the text to underline.
 */
package com.welbezo.fanapp.kotlin.data.network.fancash

import kotlinx.serialization.Serializable

/**
 * One rule of the FanCash explainer, optionally with a support mail link.
 */
@Serializable
data class FanCashExplainerEntry(
    val title: String,
    val description: String,
    val supportLink: SupportLink? = null,
) {
    @Serializable
    data class SupportLink(
        val emailAddress: String,
        val underlinedText: String,
    )
}
