package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Cross-sell widget attribute model.
 *
 * @property imageUrl URL of the widget image.
 * @property deeplink Deep link opened from the widget.
 */
@Serializable
data class CrossSellWidgetAttrs(
  @SerialName("image_url")
  val imageUrl: String? = null,

  val deeplink: String? = null,
) : FeedCardWidget.Attributes
