/*
 * Shows feed cards in a lazy column and reports an impression when a card of one of four model
 * types comes into view. ReloadableFeedUI wraps FeedUI with pull-to-refresh, calls onRefresh once
 * on entering composition, and shows shimmer placeholders while the card list is empty. FeedUI
 * turns the list's visible item indices into a flow and compares each emission with the previous
 * one to find newly visible cards. buildFeedItems adds each card as a sticky header or a plain
 * item, and both kinds are handed to CardBox.
 */
package com.welbezo.fanapp.feed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.welbezo.fanapp.design.theme.FanAppBackground
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.commerce.CommerceDeeplinkCardModel
import com.welbezo.fanapp.feed.card.custom.CustomCardModel
import com.welbezo.fanapp.feed.card.game.GameCardModel
import com.welbezo.fanapp.feed.card.shimmer.ShimmerCardUIWidget
import com.welbezo.fanapp.feed.card.sportsbook.SbkDeeplinkCardModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Composable
fun FeedUI(
    cards: List<FeedCard>,
    onCardImpression: (FeedCard) -> Unit,
    onCardClick: (FeedCard) -> Unit,
) {
    val listState = rememberLazyListState()
    // The effect below outlives recompositions, so it reads the newest list and callback.
    val currentCards by rememberUpdatedState(cards)
    val currentOnCardImpression by rememberUpdatedState(onCardImpression)
    // Starts empty, so every card in the first layout is reported. The effect's closure then
    // reassigns this variable to a copy of each emission's indices.
    var lastIndexImpressed = remember { mutableListOf<Int>() }
    LaunchedEffect(listState) {
        // Mapping to indices and applying distinctUntilChanged drops emissions where only scroll
        // offsets changed, so a small scroll that keeps the same items visible does nothing.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .map { items -> items.map { it.index } }
            .distinctUntilChanged()
            .collectLatest { indices ->
                // Report an impression only for cards that were not visible in the previous emission
                indices.forEach { index ->
                    if (!lastIndexImpressed.contains(index) && index < currentCards.size) {
                        // Card types outside these four are not reported, but they are still
                        // stored as seen at the end of the emission.
                        when (val card = currentCards[index]) {
                            is SbkDeeplinkCardModel -> {
                                currentOnCardImpression(card)
                            }

                            is GameCardModel -> {
                                currentOnCardImpression(card)
                            }

                            is CommerceDeeplinkCardModel -> {
                                currentOnCardImpression(card)
                            }

                            is CustomCardModel -> {
                                currentOnCardImpression(card)
                            }

                            else -> {}
                        }
                    }
                }
                // Only the current emission is kept, so a card that scrolls off and back on is
                // reported again.
                lastIndexImpressed = indices.toMutableList()
            }
    }

    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(), state = listState
        ) {
            buildFeedItems(cards, onCardClick, this)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReloadableFeedUI(
    cards: List<FeedCard>,
    loadCards: () -> Unit,
    onCardImpression: (FeedCard) -> Unit,
    onCardClick: (FeedCard) -> Unit,
    onRefresh: () -> Unit = {},
    shimmerItemHeight: Int = 400,
    shimmerAreaHeight: Int = 1200,
    backgroundColor: Color = FanAppBackground,
) {
    val coroutineScope = rememberCoroutineScope()
    val (isRefreshing, setRefreshing) = remember { mutableStateOf(false) }

    // Runs once each time this composable enters composition. It calls onRefresh, not loadCards.
    LaunchedEffect(Unit) {
        onRefresh()
    }

    // Any new cards list clears the indicator, which can end a pull refresh before its delay runs
    // out.
    LaunchedEffect(cards) {
        setRefreshing(false)
    }

    val pullState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            coroutineScope.launch {
                setRefreshing(true)
                // loadCards is not awaited. The flag stays set for about 300 ms and is then
                // cleared whether or not new cards have arrived.
                loadCards()
                delay(300)
                setRefreshing(false)
            }
        }
    )
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullState)
            .background(backgroundColor),
        color = backgroundColor
    ) {
        // Switching to placeholders removes FeedUI, so its impression tracking starts again from
        // empty once cards return.
        if (cards.isNotEmpty()) {
            FeedUI(cards, onCardImpression, onCardClick)
        } else {

            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ){
                // Integer division: with the defaults, 1200 / 400 gives 3 placeholders, and 1000 /
                // 400 would give 2.
                items(shimmerAreaHeight / shimmerItemHeight) {
                    ShimmerCardUIWidget(shimmerItemHeight)
                }
            }
        }

        // Drawn after the content, so the indicator sits over the list, centred at the top.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ){
            PullRefreshIndicator(
                isRefreshing,
                pullState,
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun buildFeedItems(
    cards: List<FeedCard>,
    onCardClick: (FeedCard) -> Unit,
    lazyScope: LazyListScope
) {
    for (card in cards) {
        // A sticky card stays pinned at the top until the next sticky header pushes it away.
        if (card.isSticky) {
            lazyScope.stickyHeader {
                CardBox(card, onCardClick)
            }
        } else {
            lazyScope.item {
                CardBox(card, onCardClick)
            }
        }
    }
}
