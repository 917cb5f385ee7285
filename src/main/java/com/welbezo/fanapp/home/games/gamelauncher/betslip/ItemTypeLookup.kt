/*
 * Maps a list index to the possibly null content type of the card there.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import com.welbezo.fanapp.feed.card.FeedCard

class ItemTypeLookup(
    private val transform: (FeedCard) -> Any?,
    private val cards: List<FeedCard>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(cards[index])
}
