/*
 * Top-level feed payload: an optional list of cards under the data key.
 */
package com.welbezo.fanapp.kotlin.data.network.feed

import kotlinx.serialization.Serializable

@Serializable
data class WidgetFeedResponse(
    val data: List<FeedCardWidget>? = null
) : TemporaryCardResponseUnifier
