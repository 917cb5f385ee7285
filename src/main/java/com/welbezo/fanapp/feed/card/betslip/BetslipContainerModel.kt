/*
 * Bundles a game's day, time, teams and child cards into one feed card, where selectedCard reads
 * and sets the selected BetslipSelectionModel child through each child's selected flag.
 */
package com.welbezo.fanapp.feed.card.betslip

import com.welbezo.fanapp.feed.card.FeedCard

data class BetslipContainerModel(
    val gameDay: String? = null,
    val gameTime: String? = null,
    val teamA: Team? = null,
    val teamB: Team? = null,
    val defaultSelected: String? = null,
    val cards: List<FeedCard>? = emptyList(),
) : FeedCard {

    var selectedCard: FeedCard?
        get() {
            // Yields the earliest selected child, or null when cards is null or none is selected.
            return cards?.firstOrNull { feedCard ->
                feedCard is BetslipSelectionModel && feedCard.selected.value
            }
        }
        set(value) {
            cards?.forEach { feedCard ->
                if (feedCard is BetslipSelectionModel)
                    // Passing the already selected card clears it, so a second press deselects;
                    // otherwise only children equal to value become selected.
                    if (value == selectedCard && feedCard == value) {
                        // Turn off selection on second press
                        feedCard.selected.value = false
                    } else {
                        feedCard.selected.value = (feedCard == value)
                    }
            }
        }

    data class Team(
        val imageUrl: String? = null
    )
}
