/*
 * Feed card carrying one betting selection's display strings plus a Compose state flag for whether
 * it is selected.
 */
package com.welbezo.fanapp.feed.card.betslip

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.welbezo.fanapp.feed.card.FeedCard

data class BetslipSelectionModel(
    val imageUrl: String? = null,
    val line: String? = null,
    val marketId: String? = null,
    val odds: String? = null,
    val subtitle: String? = null,
    val title: String? = null,
    val selectionId: String? = null,
) : FeedCard {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and copies start unselected.
     */
    var selected: MutableState<Boolean> = mutableStateOf(false)
}
