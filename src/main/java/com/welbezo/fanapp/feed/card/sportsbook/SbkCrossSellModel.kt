/*
 * Holds one feed card's optional image URL and deeplink URL, both null by default.
 */
package com.welbezo.fanapp.feed.card.sportsbook

import com.welbezo.fanapp.feed.card.FeedCard

data class SbkCrossSellModel(
    val imageUrl: String? = null,
    val deeplinkUrl: String? = null
) : FeedCard
