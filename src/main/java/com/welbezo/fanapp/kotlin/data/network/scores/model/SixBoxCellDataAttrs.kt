package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.Serializable

/**
 * Implements FeedCardWidget.Attributes so feed cards can carry six-box cell state.
 */
@Serializable
data class SixBoxCellDataAttrs(
    val tappable: Boolean,
    val displayText: List<String>? = null,
    val betslipData: BetslipData? = null
) : FeedCardWidget.Attributes
