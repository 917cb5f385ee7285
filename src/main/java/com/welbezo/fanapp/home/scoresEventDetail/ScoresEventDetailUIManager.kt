/*
 * Runs the scores event detail sheet as a UI manager. Its interactor plugs this screen's
 * repositories and state into shared handlers for feeds, cards, favourites, games and alerts. The
 * event id is kept in State and the chosen section in a private field. getFeedResponseData reads
 * both, so the sheet must get an id through updateScoresEventId before a load can succeed. Loading
 * progress reaches State through onLoadingStateChanged, and an alert stays in State until it is
 * dismissed.
 */
package com.welbezo.fanapp.home.scoresEventDetail

import com.welbezo.fanapp.R
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.home.FavoriteHandler
import com.welbezo.fanapp.home.FeedCardHandler
import com.welbezo.fanapp.home.FeedHandler
import com.welbezo.fanapp.home.LoadingState
import com.welbezo.fanapp.home.games.gamelauncher.GameLauncherHandler
import com.welbezo.fanapp.home.games.pastresults.PastResultsCardHandler
import com.welbezo.fanapp.kotlin.data.PlatformConstants
import com.welbezo.fanapp.kotlin.data.memory.DataRepository
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.feed.TemporaryCardResponseUnifier
import com.welbezo.fanapp.kotlin.data.network.scores.ScoresRepository
import com.welbezo.fanapp.kotlin.data.session.Session
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.NavOut
import com.welbezo.fanapp.kotlin.navigation.NavTarget
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.utils.AlertNoInternet
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.FeedCardState
import com.welbezo.fanapp.utils.ResourceManager
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Logic of the scores event detail sheet: loads the detail widgets of one event (and of the
 * section picked in its segmented control), and routes card clicks, favourites and alerts.
 */
class ScoresEventDetailUIManager(
    private val resourceManager: ResourceManager,
    private val platformConstants: PlatformConstants,
    private val ioDispatcher: CoroutineDispatcher,
    private val scoresRepo: ScoresRepository,
    private val dataRepo: DataRepository,
    private val sessionRepo: SessionRepository,
) : UiManager<ScoresEventDetailUIManager.State>() {

    /** The section (segmented control query) the detail feed is loaded for; null is the default. */
    private var section: String? = null

    /**
     * Starts with no event id, so a load before updateScoresEventId gets an error result and the
     * repository is not called.
     */
    override val defaultState = State(
        feedCards = emptyList(),
        alertState = null,
        eventId = null,
        loading = false,
    )

    /**
     * Shared handler code reads these properties on every access, so the session and the strings
     * are always fetched fresh.
     */
    override val interactor: Interactor = object : Interactor {

        override val dataRepository: DataRepository
            get() = dataRepo

        override val trackingScreenName: String
            get() = resources.getString(R.string.track_feed_card_screen_scores_event_detail)

        override val dataTypeName: String
            get() = resources.getString(R.string.data_type_name_scores_event_details)

        override val resources: ResourceManager
            get() = resourceManager

        override val ioDispatcher: CoroutineDispatcher
            get() = this@ScoresEventDetailUIManager.ioDispatcher

        override val session: Session?
            get() = sessionRepo.currentSession

        override suspend fun getFeedResponseData(): ResponseData<TemporaryCardResponseUnifier> {
            // Without an event id the request is never sent, and the load sees an error response.
            val id = startingState.eventId ?: return ResponseData.Error("no scores event id")
            // section is null for the event's default view; otherwise it holds the query parameter
            // of the last segment picked.
            return scoresRepo.getEventDataById(id, section)
        }

        override fun updateScoresEventId(id: String, hasLowMemory: Boolean) {
            // Passing the id already shown does nothing, so repeated calls do not reload or clear
            // the feed.
            if (id == startingState.eventId) return
            // A new event starts from its default section and without the previous event's cards.
            section = null
            updateState { it.copy(eventId = id, feedCards = emptyList()) }
            // The state update comes first, so the feed request made by the loader reads the new
            // id.
            loadFeedData(shouldDelay = hasLowMemory)
        }

        override fun onWidgetTabSelected(queryParam: String) {
            // Set before reloading, so getFeedResponseData asks for the picked section; it stays
            // until another segment or a new event.
            section = queryParam
            reloadFeedData()
        }

        override fun onBack() {
            // onBack and exit both just pop the sheet with NavBack.
            navigate(NavBack())
        }

        override fun exit() {
            navigate(NavBack())
        }

        override fun launchGame(eventId: String, gameType: String, logoUrl: String?) {
            tryLaunchGame(eventId, gameType, logoUrl)
        }

        // Forwards to the manager's own navigate, so the shared handlers reach the same navigation
        // as the rest of this class.
        override fun navigate(destination: NavTarget) {
            this@ScoresEventDetailUIManager.navigate(destination)
        }

        override fun showPastResults() {
            viewPastResults(session = sessionRepo.currentSession)
        }

        // The base handling runs first; a check-settings alert then also opens the system wireless
        // settings outside the app.
        override fun onAlertAction(forState: AlertState) {
            super.onAlertAction(forState)
            if (forState is AlertState.CheckSettings) {
                navigate(NavOut(uri = platformConstants.wirelessSettings))
            }
        }

        override fun onAlertDismiss() {
            updateState { it.copy(alertState = null) }
        }

        override fun show(alertState: AlertState) {
            updateState { it.copy(alertState = alertState) }
        }

        // feedCards changes only on Loaded; Failed keeps whatever cards were shown and only clears
        // loading.
        override fun onLoadingStateChanged(state: LoadingState<List<FeedCard>>) {
            when (state) {
                is LoadingState.Failed -> updateState { it.copy(loading = false) }
                is LoadingState.Loaded -> updateState {
                    // The new cards go through copyStateFrom with the current state before they
                    // replace feedCards.
                    it.copy(loading = false, feedCards = state.data.copyStateFrom(it))
                }
                is LoadingState.Loading -> updateState { it.copy(loading = true) }
            }
        }

        // Writes the favourite through the scores repository and returns its result unchanged.
        override suspend fun setFavorite(id: String, type: String, isFavorite: Boolean) =
            scoresRepo.setFavorite(id = id, type = type, isFavorite = isFavorite)
    }

    /**
     * Combines the shared handler interfaces, so feed, card, game, past-results and alert code can
     * all drive this one object.
     */
    interface Interactor :
        UiManager.Interactor,
        FeedHandler,
        FeedCardHandler,
        FavoriteHandler,
        GameLauncherHandler,
        PastResultsCardHandler,
        FeedCardState.Handler,
        AlertState.Handler,
        AlertNoInternet {

        /** Shows the given event; a new id reloads the sheet's feed. */
        fun updateScoresEventId(id: String, hasLowMemory: Boolean)

        fun onBack()

        fun exit()
    }

    /**
     * loading is true from Loading until Loaded or Failed; feedCards and alertState fill the
     * shared Include interfaces.
     */
    data class State(
        override val feedCards: List<FeedCard>,
        override val alertState: AlertState?,
        val eventId: String?,
        val loading: Boolean,
    ) : UiManager.State, FeedCardState.Include, AlertState.Include
}
