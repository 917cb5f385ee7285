/*
 * Drives the scores screen: it keeps the selected date, fetches the list of event dates and the
 * feed cards for that date, and turns each result into a new State. The view reaches all of this
 * through the interactor object. getScoresEventData stores the date and then starts the feed load,
 * and getFeedResponseData reads scoresDate when it runs, so the date has to be set before loading.
 * Load progress comes back through onLoadingStateChanged, which sets the loading flag and installs
 * the cards. getScoresEvents runs on its own coroutine, showing a full-screen retry alert on error
 * or filling the event days and start day on success.
 */
package com.welbezo.fanapp.home.scores

import com.welbezo.fanapp.R
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logWarnRemotely
import com.welbezo.fanapp.core.domain.util.asDateTime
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
import com.welbezo.fanapp.kotlin.data.network.feed.WidgetFeedResponse
import com.welbezo.fanapp.kotlin.data.network.scores.ScoresRepository
import com.welbezo.fanapp.kotlin.data.network.scores.model.ScoresEvent
import com.welbezo.fanapp.kotlin.data.session.Session
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import com.welbezo.fanapp.kotlin.navigation.NavOut
import com.welbezo.fanapp.kotlin.navigation.NavTarget
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.utils.AlertNoInternet
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.FeedCardState
import com.welbezo.fanapp.utils.ResourceManager
import java.time.LocalDate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScoresUIManager(
    private val resources: ResourceManager,
    private val platformConstants: PlatformConstants,
    private val scoresRepository: ScoresRepository,
    private val sessionRepository: SessionRepository,
    private val inMemoryData: DataRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : UiManager<ScoresUIManager.State>() {

    /**
     * Date passed to the repository by getFeedResponseData. It starts as today and changes only
     * when getScoresEventData gets a non-null date.
     */
    internal var scoresDate: LocalDate = LocalDate.now()

    /**
     * Starting state: no alert, not loading, empty day and card lists, and no start day.
     */
    override val defaultState = State(
        alertState = null,
        loading = false,
        scoresEventDays = mutableListOf(),
        feedCards = mutableListOf(),
        startDay = null
    )

    override val interactor: Interactor = object : Interactor {

        override val dataRepository: DataRepository
            get() = inMemoryData

        override val trackingScreenName: String
            get() = resources.getString(R.string.track_feed_card_screen_scores)

        // Read once when the object is built, unlike trackingScreenName, whose getter looks up the
        // string again on each access.
        override val dataTypeName: String =
            resources.getString(R.string.data_type_name_scores)

        override val resources: ResourceManager
            get() = this@ScoresUIManager.resources

        override val ioDispatcher: CoroutineDispatcher
            get() = this@ScoresUIManager.ioDispatcher

        // Read from the session repository on each access, so a later login or logout is seen.
        override val session: Session?
            get() = sessionRepository.currentSession

        override suspend fun getFeedResponseData(): ResponseData<WidgetFeedResponse> {
            // Uses whatever scoresDate holds at call time, not the date from when the load was
            // requested.
            return scoresRepository.getEventData(scoresDate)
        }

        override fun getScoresEventData(date: LocalDate?, reload: Boolean) {
            // A null date leaves scoresDate unchanged, so a plain reload fetches the same day
            // again. The reload flag becomes loadFeedData's shouldDelay.
            date?.let { scoresDate = it }
            loadFeedData(shouldDelay = reload)
        }

        override fun getScoresEvents(shouldDelay: Boolean) {
            // Clears any earlier alert before fetching, so an old retry screen does not stay up
            // during a new attempt.
            onAlertDismiss()
            // Runs in a fresh scope on ioDispatcher, so state updates and alerts from this block
            // are issued from that dispatcher.
            CoroutineScope(ioDispatcher).launch {
                if (shouldDelay) {
                    logDebug("Delaying Scores dates loading due to low memory")
                    // Waits 2000 ms before the request only when shouldDelay is true.
                    delay(2000)
                }
                when (val data = scoresRepository.getEvents()) {
                    is ResponseData.Error -> {
                        val datesTypeName =
                            resources.getString(R.string.data_type_name_scores_dates)
                        val errorTitle = resources.getString(R.string.load_failure_screen_title)
                        val errorBody = resources.getString(R.string.retry_screen_body)
                        val errorButton = resources.getString(R.string.retry_screen_button)
                        val analyticsReason =
                            resources.getString(R.string.retry_analytics_reason).format(datesTypeName)
                        show(AlertState.Retry(
                            data = AlertState.FullScreen(
                                message = errorBody,
                                title = errorTitle,
                                actionText = errorButton,
                                analyticsText = analyticsReason
                            ),
                            analyticsSource = dataTypeName
                        ))

                        logWarnRemotely(message = "SCORES: ${data.message}")
                    }

                    is ResponseData.Success -> {
                        // The event list inside the successful response. It may be null, and then
                        // both derived values below are null.
                        val scoresEvents = data.data.data
                        // Events with a null or unparseable date are dropped. For example, three
                        // events with one missing date give two days.
                        val scoresStartDays = scoresEvents?.mapNotNull {
                            it.date?.asDateTime()?.toLocalDate()
                        }?.toMutableList()
                        updateStateWithScoresDates(scoresEvents, scoresStartDays)
                    }
                }
            }
        }

        private fun updateStateWithScoresDates(
            scoresEvents: List<ScoresEvent>?,
            scoresStartDays: MutableList<LocalDate>?
        ) {
            // A null event list yields an empty scoresEventDays and a null startDay.
            updateState {
                it.copy(
                    // Events whose date cannot be parsed are skipped
                    scoresEventDays = scoresEvents
                        ?.mapNotNull { event ->
                            event.date
                                ?.asDateTime()
                                ?.toLocalDate()
                        }
                        ?.toMutableList() ?: mutableListOf(),
                    startDay = scoresStartDays?.scoresStartDay()
                )
            }
        }

        override fun launchGame(eventId: String, gameType: String, logoUrl: String?) {
            tryLaunchGame(eventId, gameType, logoUrl)
        }

        override fun navigate(destination: NavTarget) {
            this@ScoresUIManager.navigate(destination)
        }

        override fun onAlertAction(forState: AlertState) {
            // The base handling runs first. CheckSettings also opens the device wireless settings
            // through NavOut, and every other alert type gets only the base handling.
            super.onAlertAction(forState)
            when (forState) {
                is AlertState.CheckSettings -> {
                    navigate(NavOut(uri = platformConstants.wirelessSettings))
                }

                else -> Unit
            }
        }

        override fun onAlertDismiss() {
            updateState { it.copy(alertState = null) }
        }

        override fun onLoadingStateChanged(state: LoadingState<List<FeedCard>>) {
            when (state) {
                is LoadingState.Failed -> {
                    // A failed load only clears the flag, so the cards already shown stay in
                    // place.
                    setLoading(false)
                }

                is LoadingState.Loaded -> {
                    updateState {
                        // The loaded cards are built from the new list together with the current
                        // state it, and loading is cleared in the same update.
                        it.copy(loading = false, feedCards = state.data.copyStateFrom(it))
                    }
                }

                is LoadingState.Loading -> {
                    setLoading()
                }
            }
        }

        override fun show(alertState: AlertState) {
            updateState {
                it.copy(alertState = alertState)
            }
        }

        override fun showPastResults() {
            // The session can be null when no one is signed in.
            viewPastResults(session = sessionRepository.currentSession)
        }

        override suspend fun setFavorite(
            id: String,
            type: String,
            isFavorite: Boolean
        ) = scoresRepository.setFavorite(
            id = id,
            type = type,
            isFavorite = isFavorite
        )
    }

    /**
     * Combines the feed, card, favorite, game, past-results and alert handlers into the single
     * object the view calls. Both scores methods have defaults: no delay, and a null date that
     * keeps the current one.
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

        fun getScoresEvents(shouldDelay: Boolean = false)

        fun getScoresEventData(date: LocalDate? = null, reload: Boolean)
    }

    /**
     * Defaults to true, so setLoading() starts loading and setLoading(false) stops it.
     */
    private fun setLoading(loading: Boolean = true) = updateState {
        it.copy(loading = loading)
    }

    /**
     * scoresEventDays keeps the parsed event dates in response order. startDay is null until event
     * dates load successfully.
     */
    data class State(
        override val alertState: AlertState?,
        val loading: Boolean,
        val scoresEventDays: MutableList<LocalDate>,
        override val feedCards: List<FeedCard>,
        val startDay: Int?,
    ) : UiManager.State, FeedCardState.Include, AlertState.Include
}
