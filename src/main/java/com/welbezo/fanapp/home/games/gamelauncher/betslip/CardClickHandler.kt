/*
 * Routes a tap made inside a feed card. A cross-sell card that has a link logs an analytics event
 * and then opens that link externally. A betslip container stores the tapped card as its pick,
 * pushes every container's current pick to the interactor as selection ids, and logs the tap. Any
 * other card type does nothing.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import android.content.Context
import android.net.Uri

import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.betslip.BetslipContainerModel
import com.welbezo.fanapp.feed.card.betslip.BetslipSelectionModel
import com.welbezo.fanapp.feed.card.sportsbook.SbkCrossSellModel
import com.welbezo.fanapp.utils.handleExternalUriIntent

class CardClickHandler(
    private val card: FeedCard,
    private val crossSellEventName: String,
    private val crossSellKey: String,
    private val context: Context,
    private val state: BetslipUIManager.State.BetslipState,
    private val interactor: BetslipUIManager.Interactor,
    private val betslipEventName: String,
    private val cardIdKey: String
) {
    fun onCardClicked(cardClicked: FeedCard) {
        // The branch is chosen by the constructor's card, not by cardClicked; cardClicked is only
        // stored as a pick.
        when {
            card is SbkCrossSellModel && card.deeplinkUrl != null -> {
                trackEvent(
                    eventName = crossSellEventName,
                    properties = mapOf(crossSellKey to card.deeplinkUrl)
                )
                Uri.parse(card.deeplinkUrl).handleExternalUriIntent(context)
            }
            card is BetslipContainerModel -> {
                // This must run before the collection below, so that when this container is one of
                // state.feedCards its new pick is already counted.
                card.selectedCard = cardClicked
                // Containers with no pick are dropped, so the ids follow state.feedCards order for
                // picked containers only. For example, picks of a selection with id "a" and of a
                // selection with a null id give ["a", ""].
                val selectedSelections = state.feedCards
                    .filterIsInstance<BetslipContainerModel>()
                    .mapNotNull { container -> container.selectedCard }
                interactor.updateSelectionIds(
                    selectionIds = selectedSelections.map { card ->
                        if (card is BetslipSelectionModel)
                            card.selectionId ?: ""
                        else
                            ""
                    }
                )
                trackEvent(
                    eventName = betslipEventName,
                    properties = mapOf(cardIdKey to card.id)
                )
            }
        }
    }
}
