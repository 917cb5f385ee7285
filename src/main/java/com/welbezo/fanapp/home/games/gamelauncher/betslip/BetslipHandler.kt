/*
 * Runs the betslip screen's data. hydrateAndLaunchBetslip fetches the betslip feed on
 * ioDispatcher, turns its widgets into feed cards and reports Loading, then Loaded or Failed,
 * through onLoadingStateChanged. When the feed carries default selections it stores them, which
 * starts an odds refresh; later wager or selection changes do the same. Each odds refresh goes
 * through dataDebouncer. It reads the current wager and selection ids when the debounced block
 * runs, passes a successful response to updateOddsState and calls exit on an error response.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import com.welbezo.fanapp.core.domain.flow.Debouncer
import com.welbezo.fanapp.core.domain.log.logWarnRemotely
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.betslip.BetslipContainerModel
import com.welbezo.fanapp.home.HasIO
import com.welbezo.fanapp.home.LoadingState
import com.welbezo.fanapp.home.feed.toCard
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipRequestBody
import com.welbezo.fanapp.kotlin.data.network.betslip.OddsResponse
import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import com.welbezo.fanapp.kotlin.data.network.feed.WidgetFeedResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

interface BetslipHandler : LoadingState.Handler<List<FeedCard>>, HasIO {
    /**
     * Built on ioDispatcher, so debounced odds requests run there; the getter constructs a new
     * Debouncer on every access.
     */
    override val dataDebouncer: Debouncer
        get() = Debouncer(ioDispatcher, 300)

    var currentWager: String
    /**
     * Null until a selection list is set; updateOdds sends no request while it is null.
     */
    var currentSelectionIds: List<String>?

    fun updateCurrentWager(wager: String) {
        currentWager = wager
        updateOdds()
    }

    fun updateSelectionIds(selectionIds: List<String>) {
        currentSelectionIds = selectionIds
        updateOdds()
    }

    fun updateOdds() = dataDebouncer.debounce {
        // Both values are read inside the debounced block, so the request uses whatever is current
        // when it runs, not what was set when updateOdds was called.
        val currentWager = currentWager
        val currentSelectionIds = currentSelectionIds ?: return@debounce

        when (val data = getOddsData(currentWager, currentSelectionIds)) {
            is ResponseData.Error -> {
                logWarnRemotely("BETSLIP ODDS: ${data.message}")
                // An Error response ends the betslip through exit, while a null response below
                // only logs.
                exit()
            }

            is ResponseData.Success -> updateOddsState(data.data)
            null -> logWarnRemotely("Error retrieving odds")
        }

    }

    fun updateOddsState(oddsResponse: OddsResponse)
    suspend fun getOddsData(wager: String, selectionIds: List<String>): ResponseData<OddsResponse>?
    fun hydrateAndLaunchBetslip(userAnswers: BetslipRequestBody) {
        onLoadingStateChanged(LoadingState.Loading())
        CoroutineScope(ioDispatcher).launch {
            // A null result is treated as a failure separate from an Error response, with its own
            // message.
            when (val data = getBetslipData(userAnswers)) {
                is ResponseData.Error -> { // ERROR 
                    onLoadingStateChanged(LoadingState.Failed(data.message))
                    logWarnRemotely("BETSLIP: ${data.message}")

                }

                is ResponseData.Success -> { // SUCCESS
                    val widgetData: List<FeedCardWidget>? = data.data.data
                    // Widgets whose toCard returns null are dropped; for example, three widgets
                    // with one that cannot be mapped give two cards.
                    val cardList: MutableList<FeedCard>? = widgetData
                        ?.mapNotNull { it.toCard() }
                        ?.toMutableList()

                    // Collects defaultSelected from each BetslipContainerModel card, skipping
                    // containers that have none.
                    val defaultSelections: MutableList<String>? = cardList
                        ?.filterIsInstance<BetslipContainerModel>()
                        ?.mapNotNull { it.defaultSelected }
                        ?.toMutableList()

                    // Covers both a null widget list and a list in which no widget mapped to a
                    // card.
                    if (cardList.isNullOrEmpty()) {
                        onLoadingStateChanged(LoadingState.Failed("betslip feed returned empty"))
                    } else {
                        defaultSelections
                            .takeIf { !it.isNullOrEmpty() }
                            ?.let {
                                // Storing default selections schedules an odds refresh before the
                                // Loaded state is emitted; an empty list is skipped, so earlier
                                // selections stay in place.
                                updateSelectionIds(it)
                            }
                        onLoadingStateChanged(LoadingState.Loaded(cardList))
                    }

                }

                null -> {   // ERROR
                    onLoadingStateChanged(LoadingState.Failed("Error retrieving betslip"))
                    logWarnRemotely("Error retrieving betslip")
                }
            }
        }
    }

    fun exit()
    suspend fun getBetslipData(userAnswers: BetslipRequestBody): ResponseData<WidgetFeedResponse>?

}
