package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget

/**
 * Both teams default to null, so a row decodes even when the payload omits either side.
 */
data class SixBoxRowDataAttrs(
    val teamA: Team? = null,
    val teamB: Team? = null
) : FeedCardWidget.Attributes
