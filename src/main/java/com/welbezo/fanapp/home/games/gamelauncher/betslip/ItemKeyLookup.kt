/*
 * Turns a card list and a key selector into a function from list index to key.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import com.welbezo.fanapp.feed.card.FeedCard

class ItemKeyLookup(
    private val key: (FeedCard) -> Any,
    private val cards: List<FeedCard>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(cards[index])
}
