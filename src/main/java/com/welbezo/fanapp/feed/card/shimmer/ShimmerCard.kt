/*
 * A stateless, single-instance FeedCard with no fields, so every ShimmerCard reference is equal.
 */
package com.welbezo.fanapp.feed.card.shimmer

import com.welbezo.fanapp.feed.card.FeedCard

data object ShimmerCard: FeedCard
