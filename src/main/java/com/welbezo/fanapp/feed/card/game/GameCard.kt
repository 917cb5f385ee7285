/*
 * Feed-card contract that adds a game event id, a game type and an optional logo URL.
 */
package com.welbezo.fanapp.feed.card.game

import com.welbezo.fanapp.feed.card.FeedCard

interface GameCard : FeedCard {
    val eventId: String
    val gameType: String
    val logoUrl: String?
}
