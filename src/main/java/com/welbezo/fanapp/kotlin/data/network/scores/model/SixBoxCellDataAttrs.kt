package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget

/**
 * Not serializable; implements FeedCardWidget.Attributes so feed cards can carry six-box cell
 * state.
 */
data class SixBoxCellDataAttrs(
    val tappable: Boolean,
    val displayText: List<String>? = null,
    val betslipData: BetslipData? = null
) : FeedCardWidget.Attributes
