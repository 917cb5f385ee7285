/*
 * Feed-card widget attributes carrying optional header strings, null when the payload omits them.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.Serializable

@Serializable
data class SixBoxRowHeaderAttrs(
    val headers: List<String>? = null
) : FeedCardWidget.Attributes
