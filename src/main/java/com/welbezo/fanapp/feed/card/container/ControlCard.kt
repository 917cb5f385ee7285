/*
 * Feed card type that also carries a nullable control identifier.
 */
package com.welbezo.fanapp.feed.card.container

import com.welbezo.fanapp.feed.card.FeedCard

interface ControlCard: FeedCard {
    val controlId: String?
}
