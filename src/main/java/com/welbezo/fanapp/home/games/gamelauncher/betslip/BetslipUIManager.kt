/*
 * Drives the betslip screen from the request body a game left in DataRepository. hydrateBetslip
 * hands that body to hydrateAndLaunchBetslip, and the loading updates come back through
 * onLoadingStateChanged as either cards or an error. Odds for the wager and selections arrive
 * through updateOddsState, which changes only the odds, payout and link fields. getOddsData and
 * getBetslipData are the repository calls the BetslipHandler side makes on the exposed
 * ioDispatcher. updateEventId has to run before editPicks, because without an event id editPicks
 * can only go back.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.home.LoadingState
import com.welbezo.fanapp.home.games.GamesDestination
import com.welbezo.fanapp.kotlin.data.memory.DataRepository
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipRepository
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipRequestBody
import com.welbezo.fanapp.kotlin.data.network.betslip.OddsResponse
import com.welbezo.fanapp.kotlin.data.network.feed.WidgetFeedResponse
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.kotlin.navigation.andThen
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The betslip built from the picks a game left in the cache: its cards, the odds of the chosen
 * selections for the current wager, and the way back to the game or out.
 */
class BetslipUIManager(
    private val dataRepository: DataRepository,
    private val betslipRepository: BetslipRepository,
    private val ioDispatcher: CoroutineDispatcher
) : UiManager<BetslipUIManager.State>() {

    /**
     * loading and the nested error flag are set together by onLoadingStateChanged, and eventId is
     * set only through updateEventId.
     */
    data class State(
        val betslipState: BetslipState,
        val loading: Boolean,
        val eventId: String?
    ) : UiManager.State {
        data class BetslipState(
            val feedCards: List<FeedCard>,
            val error: Boolean,
            val odds: String?,
            val payout: String?,
            val link: String?
        )
    }

    interface Interactor : UiManager.Interactor, BetslipHandler {
        fun hydrateBetslip()
        fun updateEventId(eventId: String?)
        fun editPicks()
    }

    override val interactor = object : Interactor {
        override val ioDispatcher: CoroutineDispatcher get() = this@BetslipUIManager.ioDispatcher

        // WagerForm's field starts at "10" and reports only edits, so the same start is kept here.
        override var currentWager: String = "10"
        // Starts null, meaning no selections are known yet. Nothing in this class assigns it, so
        // it is set and read on the BetslipHandler side.
        override var currentSelectionIds: List<String>? = null

        override fun hydrateBetslip() {
            // Without a cached request body nothing is fetched, and the screen goes straight to
            // Failed, which means empty cards with error set.
            val request = dataRepository.betslipRequestBody
            if (request == null) {
                onLoadingStateChanged(LoadingState.Failed("No betslip request cached"))
            } else {
                hydrateAndLaunchBetslip(request)
            }
        }

        override fun updateEventId(eventId: String?) {
            updateState { it.copy(eventId = eventId) }
        }

        // Back to the game the picks came from, to change them.
        override fun editPicks() {
            // Reads the event id stored by updateEventId. With none there is no game to return to,
            // so this behaves like exit.
            val eventId = startingState.eventId
            if (eventId == null) {
                exit()
            } else {
                // Pops the betslip first, then opens that game's launcher again. The logo is not
                // known here, so it is passed as null.
                navigate(NavBack() andThen GamesDestination.Launcher(eventId = eventId, logoUrl = null))
            }
        }

        override fun exit() {
            navigate(NavBack())
        }

        // Loading only raises the flag and keeps whatever cards are shown. Loaded replaces the
        // cards and clears error. Failed empties the cards and sets error, so a stale list never
        // sits beside an error.
        override fun onLoadingStateChanged(state: LoadingState<List<FeedCard>>) {
            updateState {
                when (state) {
                    is LoadingState.Loading -> it.copy(loading = true)
                    is LoadingState.Loaded -> it.copy(
                        loading = false,
                        betslipState = it.betslipState.copy(feedCards = state.data, error = false)
                    )
                    is LoadingState.Failed -> it.copy(
                        loading = false,
                        betslipState = it.betslipState.copy(feedCards = emptyList(), error = true)
                    )
                }
            }
        }

        // Only the odds fields change, and cards, loading and error stay as they were. Each
        // response replaces all three values, so odds from an earlier wager do not linger.
        override fun updateOddsState(oddsResponse: OddsResponse) {
            updateState {
                it.copy(
                    betslipState = it.betslipState.copy(
                        odds = oddsResponse.odds,
                        payout = oddsResponse.payout,
                        link = oddsResponse.deeplinkUrl
                    )
                )
            }
        }

        // Passes straight through to BetslipRepository. Handling the success or error result is
        // left to the caller.
        override suspend fun getOddsData(wager: String, selectionIds: List<String>): ResponseData<OddsResponse> =
            betslipRepository.getOdds(wager, selectionIds)

        override suspend fun getBetslipData(userAnswers: BetslipRequestBody): ResponseData<WidgetFeedResponse> =
            betslipRepository.getBetslip(userAnswers)
    }

    /**
     * Loading with no cards until hydrateBetslip has the betslip.
     */
    override val defaultState = State(
        betslipState = State.BetslipState(
            feedCards = emptyList(),
            error = false,
            odds = null,
            payout = null,
            link = null
        ),
        loading = true,
        eventId = null
    )
}
