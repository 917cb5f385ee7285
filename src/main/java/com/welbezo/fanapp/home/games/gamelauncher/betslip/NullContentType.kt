/*
 * Content-type selector that gives every card the same null type.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import com.welbezo.fanapp.feed.card.FeedCard

object NullContentType : (FeedCard) -> Nothing? {
    override fun invoke(it: FeedCard): Nothing? = null
}
