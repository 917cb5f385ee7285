package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.Serializable

/**
 * Single labeled data point widget attributes.
 */
@Serializable
data class DataPointAttrs(
  val key:   String? = null,
  val value: String? = null,
) : FeedCardWidget.Attributes
