package com.welbezo.fanapp.home.games.gamelauncher.betslip

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welbezo.fanapp.feed.CardBox
import com.welbezo.fanapp.feed.card.FeedCard

class ItemContent(
    private val cards: List<FeedCard>,
    private val odds: String,
    private val payout: String,
    private val context: Context,
    private val state: BetslipUIManager.State.BetslipState,
    private val interactor: BetslipUIManager.Interactor,
    private val link: String,
    private val gameName: String,
) {

    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // Index must be within cards, or this throws.
        val card = cards[index]

        CardBox(
            Modifier,
            card,
            CardClickHandler(
                card,
                this@ItemContent.odds,
                this@ItemContent.payout,
                context,
                state,
                interactor,
                link,
                gameName
            ),
        )
    }
}
