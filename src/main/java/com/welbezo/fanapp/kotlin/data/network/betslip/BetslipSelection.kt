package com.welbezo.fanapp.kotlin.data.network.betslip

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One selection of the betslip ("item:selection").
 */
@Serializable
data class BetslipSelection(
    @SerialName("image_url") val imageUrl: String? = null,
    val line: String? = null,
    @SerialName("market_id") val marketId: String? = null,
    val odds: String? = null,
    val subtitle: String? = null,
    val title: String? = null,
    @SerialName("selection_id") val selectionId: String? = null,
) : FeedCardWidget.Attributes
