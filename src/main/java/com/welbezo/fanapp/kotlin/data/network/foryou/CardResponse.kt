/*
 * Decodes the home_feed_items JSON array into a list; the key has no default, so decoding fails
 * when it is absent.
 */
package com.welbezo.fanapp.kotlin.data.network.foryou

import com.welbezo.fanapp.kotlin.data.network.feed.TemporaryCardResponseUnifier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardResponse(
    @SerialName("home_feed_items")
    val homeFeedItems: List<HomeFeedItem>
) : TemporaryCardResponseUnifier
