/*
 * Feed-card widget attributes holding optional subtitle and disclaimer text; absent keys decode to
 * null.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.Serializable

@Serializable
data class SixBoxTableAttrs(
    val subtitle: String? = null,
    val disclaimerText: String? = null,
) : FeedCardWidget.Attributes
