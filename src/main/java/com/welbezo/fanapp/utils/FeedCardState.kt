/*
 * Carries UI state across a new list of feed cards. Include exposes the cards currently held.
 * Handler copies each held card's expanded flag or selected card onto the new card with the same
 * id.
 */
package com.welbezo.fanapp.utils

import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.commerce.CommerceDeeplinkCardModel
import com.welbezo.fanapp.feed.card.container.SegmentedControlModel

interface FeedCardState {

    interface Handler {

        fun List<FeedCard>.copyStateFrom(cardHolder: FeedCardState.Include): List<FeedCard> {
            // The list is new but holds the same card objects, so the incoming cards are changed
            // in place.
            val updatedFanappCards = this.toMutableList()
            updatedFanappCards.forEach { fanappCard ->
                val existingEquivalent = cardHolder.feedCards.find { it.id == fanappCard.id }
                if (existingEquivalent != null) {
                    if (fanappCard is CommerceDeeplinkCardModel && existingEquivalent is CommerceDeeplinkCardModel) {
                        fanappCard.isExpanded =
                            (existingEquivalent as CommerceDeeplinkCardModel).isExpanded
                    } else if (fanappCard is SegmentedControlModel && existingEquivalent is SegmentedControlModel) {
                        // The old selection is kept only if the new container still contains it;
                        // otherwise the new card's own selection stays.
                        if (fanappCard.cards.contains((existingEquivalent as SegmentedControlModel).selectedCard)) {
                            fanappCard.selectedCard =
                                (existingEquivalent as SegmentedControlModel).selectedCard
                        }
                    }
                }
            }

            return updatedFanappCards
        }
    }

    interface Include {
        val feedCards: List<FeedCard>
    }

}
