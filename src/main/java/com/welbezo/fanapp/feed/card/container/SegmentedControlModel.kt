/*
 * Feed card for a segmented control that works out its initially selected child card when it is
 * built.
 */
package com.welbezo.fanapp.feed.card.container

import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.scores.ControlType

data class SegmentedControlModel(
    override val givenId: String? = null,
    val defaultSelectedId: String? = null,
    val selectedId: String? = null,
    val displayType: ControlType = ControlType.UNKNOWN,
    override val isSticky: Boolean = false,
    val cards: List<ControlCard> = emptyList()
) : FeedCard {
    /**
     * Declared in the body, so data-class equals, hashCode and copy parameters leave it out.
     */
    var selectedCard: ControlCard? = null
    init {
        // Picks the first card whose givenId matches selectedId or whose controlId matches defaultSelectedId.
        selectedCard = cards.firstOrNull {
            // Either match counts for each card, so an earlier default match beats a later
            // selectedId match.
            it.givenId == selectedId || it.controlId == defaultSelectedId
        }
    }
}
