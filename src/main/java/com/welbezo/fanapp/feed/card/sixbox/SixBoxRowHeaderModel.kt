/*
 * A FeedCard header row whose list of column titles may be null.
 */
package com.welbezo.fanapp.feed.card.sixbox

import com.welbezo.fanapp.feed.card.FeedCard

data class SixBoxRowHeaderModel(
    val headers: List<String>? = null
) : FeedCard
