/*
 * A FeedCard cell with optional text lines and bet slip data.
 */
package com.welbezo.fanapp.feed.card.sixbox

import com.welbezo.fanapp.feed.card.FeedCard

data class SixBoxCellDataModel (
        val tappable: Boolean? = null,
        val displayText: List<String>? = null,
        val betslipData: BetslipData? = null
    ) : FeedCard
