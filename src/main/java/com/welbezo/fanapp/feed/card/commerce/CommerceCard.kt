/*
 * Feed card type that exposes a URL to open.
 */
package com.welbezo.fanapp.feed.card.commerce

import com.welbezo.fanapp.feed.card.FeedCard

interface CommerceCard : FeedCard {
    val urlDestination: String
}
