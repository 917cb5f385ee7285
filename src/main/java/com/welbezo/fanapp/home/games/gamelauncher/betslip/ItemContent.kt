/*
 * Renders one feed card as a lazy-list item and routes its tap to a CardClickHandler built from
 * the card, context, betslip state and interactor. The deeplink keys become the cross-sell event
 * name and key, and the selection keys become the betslip event name and card id key.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.welbezo.fanapp.feed.CardBox
import com.welbezo.fanapp.feed.card.FeedCard

/**
 * One betslip card; a tap on a selection or on a cross-sell goes through [CardClickHandler].
 */
@Composable
fun LazyItemScope.BetslipFeedCardItem(
    feedCard: FeedCard,
    betslipDeeplinkTappedKey: String,
    betslipDeeplinkKey: String,
    context: Context,
    betslipContext: BetslipUIManager.State.BetslipState,
    interactor: BetslipUIManager.Interactor,
    betslipSelectionTappedKey: String,
    betslipSelectionIdKey: String,
) {
    // A new handler is made on each recomposition, so a tap uses the latest state passed in.
    CardBox(
        feedCard,
        CardClickHandler(
            card = feedCard,
            crossSellEventName = betslipDeeplinkTappedKey,
            crossSellKey = betslipDeeplinkKey,
            context = context,
            state = betslipContext,
            interactor = interactor,
            betslipEventName = betslipSelectionTappedKey,
            cardIdKey = betslipSelectionIdKey
        )::onCardClicked,
    )
}
