/*
 * Holds a card's title, subtitle, optional background image URL and analytics id, and exposes its
 * private deeplink as the card's link destination.
 */
package com.welbezo.fanapp.feed.card.sportsbook

data class SbkDeeplinkCardModel(override val givenId: String? = null,
                                private val deeplink: String,
                                val backgroundUrl: String?,
                                val subtitle: String, val title: String,
                                val analyticsId: String? = null): DeeplinkCard {
    /**
     * Returns the private deeplink unchanged on every read.
     */
    override val linkDestination: String
        get() = deeplink
}
