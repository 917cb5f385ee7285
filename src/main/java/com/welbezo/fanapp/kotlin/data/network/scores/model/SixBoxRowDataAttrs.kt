/*
 * Feed-card widget attributes with two optional Team entries; a missing key leaves its entry null.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.Serializable

@Serializable
data class SixBoxRowDataAttrs(
    val teamA: Team? = null,
    val teamB: Team? = null
) : FeedCardWidget.Attributes
