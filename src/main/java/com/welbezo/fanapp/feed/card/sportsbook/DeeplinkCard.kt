/*
 * Declares a kind of feed card that carries a link destination string.
 */
package com.welbezo.fanapp.feed.card.sportsbook

import com.welbezo.fanapp.feed.card.FeedCard

interface DeeplinkCard : FeedCard {
    val linkDestination: String
}
