/*
 * Builds the Scores tab, where a destination object hands its nav controller to a composable that
 * reads state and an interactor from a view model. The composable requests score events when the
 * network becomes available, or shows a no-connection error if no cards are loaded yet. It then
 * renders date tabs above a reloadable feed. Each resume logs the screen view and, when online,
 * refetches and starts a five-second check that reports empty dates or cards to RUM; pause cancels
 * that check. A degraded-URI message, when present, is shown as an indefinite snackbar.
 */
package com.welbezo.fanapp.home.scores

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.config.DegradedURIEntry
import com.welbezo.fanapp.config.getDegradedURIMessage
import com.welbezo.fanapp.core.ui.observe.NetworkConnectionState
import com.welbezo.fanapp.core.ui.observe.networkConnectivityState
import com.welbezo.fanapp.feed.ReloadableFeedUI
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.home.HomeUiManager
import com.welbezo.fanapp.home.HomeViewModel
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.navigation.NavDestination
import com.welbezo.fanapp.navigation.TabScreen
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.ObserveLifecycle
import com.welbezo.fanapp.utils.handle
import com.welbezo.fanapp.utils.hasLowMemory
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumErrorSource
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import kotlin.jvm.internal.Ref

/**
 * The Scores tab: date tabs over the feed of the chosen date.
 */
object ScoresUI : NavDestination("ScoresUI") {
    /**
     * Builds the screen from the nav controller and the snackbarHostState that this destination
     * exposes.
     */
    override val uiConstructor: @Composable (NavController) -> Unit = { navController ->
        ScoresUI(navController, snackbarHostState)
    }
}

/**
 * Both view models default to Koin-provided instances, so callers normally pass only the
 * controller and snackbar host.
 */
@Composable
fun ScoresUI(navController: NavController, snackbarHostState: SnackbarHostState, scoresViewModel: ScoresViewModel = koinViewModel(), homeViewModel: HomeViewModel = koinViewModel()) {
    val interactor: ScoresUIManager.Interactor = scoresViewModel.uiManager.interactor
    // The starting state gives the first composition a value before the flow emits.
    val state = scoresViewModel.uiManager.uiFlow.collectAsState(scoresViewModel.uiManager.startingState)
    val homeInteractor: HomeUiManager.Interactor = homeViewModel.uiManager.interactor

    Handle(scoresViewModel.uiManager.navigationFlow, navController)
    // The constant key runs this once per entry into composition, marking the Scores tab as loaded
    // on the home view model.
    LaunchedEffect(true) {
        homeInteractor.setTabLoaded(TabScreen.Scores)
    }
    val context = LocalContext.current
    val networkConnectivity = networkConnectivityState()

    // Reruns on every connectivity change. Unavailable with no cards shows the error; Unavailable
    // with cards does nothing, so the cards stay visible; Available fetches, passing the device's
    // low-memory state as shouldDelay.
    LaunchedEffect(networkConnectivity.value) {
        if (state.value.feedCards.isEmpty() && networkConnectivity.value is NetworkConnectionState.Unavailable) {
            interactor.showNoConnectionError()
        } else if (networkConnectivity.value is NetworkConnectionState.Available) {
            interactor.getScoresEvents(shouldDelay = context.hasLowMemory())
        }
    }
    val rendererScope = rememberCoroutineScope()
    // This holder is shared by the resume and pause lambdas, so pause can cancel the job that
    // resume launched.
    val emptyResponseJob = Ref.ObjectRef<Job?>()
    // Null when no degraded message applies to the scores entry.
    val degradedURIMessage = getDegradedURIMessage(stringResource(id = com.welbezo.fanapp.config.R.string.degraded_uris_scores))

    // Resume logs the view and may refetch. Pause cancels any pending empty-data check so nothing
    // is reported for time spent off screen.
    ObserveLifecycle(onResume = {
        trackAnalytics(interactor, context, emptyResponseJob, rendererScope, networkConnectivity, state)
    },
        onPause = {emptyResponseJob.element?.cancel()})

    // The interactor serves as both the callback source and the alert handler.
    ScoresUIContent(
        state = state,
        snackbarHostState = snackbarHostState,
        alertHandler = interactor,
        getEventData = interactor::getScoresEventData,
        onCardImpression = interactor::onCardImpression,
        onCardClick = interactor::onCardClick,
        reloadFeedData = interactor::reloadFeedData,
        degradedURIEntry = degradedURIMessage
    )
}

@Composable
fun ScoresUIContent(
    state: State<ScoresUIManager.State>,
    snackbarHostState: SnackbarHostState,
    alertHandler: AlertState.Handler,
    getEventData: (filterDate: LocalDate?, hasLowMemory: Boolean) -> Unit,
    onCardImpression: (FeedCard) -> Unit,
    onCardClick: (FeedCard) -> Unit,
    reloadFeedData: (hasLowMemory: Boolean) -> Unit,
    degradedURIEntry: DegradedURIEntry?,
) {
    // A null entry and a null message are treated alike by the snackbar effect below.
    val message = degradedURIEntry?.message
    val dismissText = stringResource(R.string.dismiss_button)
    state.value.alertState.handle(
        snackbarHostState = snackbarHostState,
        alertHandler = alertHandler
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp, bottom = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val context = LocalContext.current
            val dates = state.value.scoresEventDays
            val feedCards = state.value.feedCards
            // Resets to null whenever the date list or start day changes, so a refresh then falls
            // back to the start day's date.
            val selectedDate = remember(dates, state.value.startDay) { mutableStateOf<LocalDate?>(null) }

            // Nothing is drawn until startDay is known, and its value is used as the index of the
            // initially selected tab in dates.
            state.value.startDay?.let { tabInitialIndex ->
                DateTabs(dates, { date, lowMemory ->
                    selectedDate.value = date
                    // The tapped date is stored before fetching so that a later pull-to-refresh
                    // reloads the same day.
                    getEventData(date, lowMemory)
                }, tabInitialIndex)

                // dates is non-empty inside this block, which dates[tabInitialIndex] in onRefresh
                // relies on.
                if (dates.isNotEmpty()) {
                    // The initial load sends a null date, while refresh sends the chosen date. For
                    // example, with startDay 2 and no tab tapped, refresh loads dates[2].
                    ReloadableFeedUI(feedCards,
                        loadCards = {
                            getEventData(null, context.hasLowMemory())
                        },
                        onCardImpression = onCardImpression,
                        onCardClick = onCardClick,
                        onRefresh = {
                            getEventData(
                                selectedDate.value ?: dates[tabInitialIndex], context.hasLowMemory()
                            )
                        },
                        130,
                        650)
                }
            }
        }
    }
    // Keyed on the message text. Null or empty dismisses any shown snackbar; otherwise an
    // indefinite snackbar is shown, with a dismiss action only when the entry is dismissible.
    LaunchedEffect(message) {
        if (message.isNullOrEmpty()) {
            snackbarHostState.currentSnackbarData?.dismiss()
        } else {
            snackbarHostState.showSnackbar(
                message = message,
                actionLabel = if (degradedURIEntry?.isDismissible == true) dismissText else null,
                duration = SnackbarDuration.Indefinite
            )
        }
    }
}

// Reports to RUM when the scores data is still empty five seconds after loading started.
private suspend fun ScoresEmptyDataCheck(state: State<ScoresUIManager.State>) {
    // The delay gives the fetch started on resume five seconds to fill the state.
    delay(5000)
    // The two checks are independent, so a single run can report both errors.
    if (state.value.scoresEventDays.isEmpty()) {
        GlobalRumMonitor.get().addError(
            message = "SCORES DATES EMPTY",
            source = RumErrorSource.CONSOLE,
            throwable = null,
            attributes = mapOf("SCORES" to "FEED DATES EMPTY")
        )
    }
    if (state.value.feedCards.isEmpty()) {
        GlobalRumMonitor.get().addError(
            message = "SCORES EVENT DATA EMPTY",
            source = RumErrorSource.CONSOLE,
            throwable = null,
            attributes = mapOf("SCORES" to "EVENT DATA EMPTY")
        )
    }
}

/**
 * Runs on every resume. The fetch and the empty check are started only when the network is
 * currently available.
 */
private fun trackAnalytics(
    interactor: ScoresUIManager.Interactor,
    context: Context,
    emptyResponseJob: Ref.ObjectRef<Job?>,
    rendererScope: CoroutineScope,
    networkConnectivity: State<NetworkConnectionState>,
    state: State<ScoresUIManager.State>
) {
    trackNavScreen(AnalyticsScreen.SCORES_VIEW)
    if (networkConnectivity.value is NetworkConnectionState.Available) {
        interactor.getScoresEvents(shouldDelay = context.hasLowMemory())

        // The job is kept in the holder for onPause to cancel. Because it runs in the
        // composition's scope, it is also cancelled when the screen leaves composition.
        emptyResponseJob.element =
            rendererScope.launch(Dispatchers.IO) { ScoresEmptyDataCheck(state) }
    }
}
