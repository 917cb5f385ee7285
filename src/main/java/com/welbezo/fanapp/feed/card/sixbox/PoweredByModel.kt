/*
 * Feed card that pairs an image URL with display text.
 */
package com.welbezo.fanapp.feed.card.sixbox

import com.welbezo.fanapp.feed.card.FeedCard

data class PoweredByModel(
    val imageUrl: String,
    val displayText: String
) : FeedCard
