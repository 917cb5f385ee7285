/*
 * Renders the games lobby screen by connecting a view model's UI manager and interactor to a
 * stateless content composable. GameLobbyUI collects the UI state and forwards navigation events.
 * It marks the Games tab as loaded, reloads the feed when connectivity becomes available or the
 * screen resumes, and reports a RUM error if the feed is still empty five seconds after a resume
 * load. GameLobbyUIContent draws the feed inside the alert-state handler and shows or clears a
 * degraded-service snackbar taken from config.
 */
package com.welbezo.fanapp.home.games.gamelobby

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.config.DegradedURIEntry
import com.welbezo.fanapp.config.getDegradedURIMessage
import com.welbezo.fanapp.core.ui.observe.NetworkConnectionState
import com.welbezo.fanapp.core.ui.observe.networkConnectivityState
import com.welbezo.fanapp.feed.ReloadableFeedUI
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.home.HomeViewModel
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.navigation.TabScreen
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.ObserveLifecycle
import com.welbezo.fanapp.utils.handle
import com.welbezo.fanapp.utils.hasLowMemory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumErrorSource

import org.koin.androidx.compose.koinViewModel

@Composable
fun GameLobbyUI(
    navController: NavController,
    snackbarHostState: SnackbarHostState,
    model: GameLobbyViewModel = koinViewModel(),
    homeModel: HomeViewModel = koinViewModel()
) {
    val uiManager = model.uiManager
    val homeUiManager = homeModel.uiManager
    val interactor = uiManager.interactor
    val homeInteractor = homeUiManager.interactor
    // Seeded with startingState so uiState.value is readable before the first emission; the
    // delayed empty-feed check reads this same State later.
    val uiState = uiManager.uiFlow.collectAsState(uiManager.startingState)
    uiManager.navigationFlow.Handle(navController)

    // The key is constant, so this runs once when the composable enters composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        homeInteractor.setTabLoaded(TabScreen.Games)
        interactor.onShown()
    }

    val context = LocalContext.current

    val rendererScope = rememberCoroutineScope()
    // Holds the pending empty-feed timer so onPause can cancel it.
    var emptyResponseJob: Job? = null

    // delay before considering feed load "empty", which should be a "success" state, but we expect to have *something* in that list
    val EMPTY_FEED_TIMEOUT = 5000L

    val networkConnectivity = networkConnectivityState()
    // common degraded UI message for games screen
    val degradedUriMessages = getDegradedURIMessage(
        stringResource(com.welbezo.fanapp.config.R.string.degraded_uris_games)
    )

    // Runs on first composition and on every connectivity change. With zero cards and Unavailable,
    // the no-connection error is shown. With Available, the feed loads. Unavailable with cards
    // already present does nothing, so the cards on screen stay visible.
    LaunchedEffect(networkConnectivity.value) {
        if (uiState.value.feedCards.size == 0 && networkConnectivity.value is NetworkConnectionState.Unavailable) {
            interactor.showNoConnectionError()
        } else if (networkConnectivity.value is NetworkConnectionState.Available) {
            interactor.loadFeedData(context.hasLowMemory())
        }
    }

    ObserveLifecycle(
        onResume = {
            trackNavScreen(AnalyticsScreen.GAME_LOBBY_UI)
            when (networkConnectivity.value) {
                is NetworkConnectionState.Available -> {
                    interactor.loadFeedData(
                        context.hasLowMemory()
                    )

                    // log an error if we are fetching the feed and have no games after 5 seconds
                    emptyResponseJob = rendererScope.launch(Dispatchers.IO) {
                        delay(EMPTY_FEED_TIMEOUT)
                        if (uiState.value.feedCards.isEmpty()) {
                            // Reports a console-sourced error with no throwable, plus one
                            // attribute identifying the empty game card feed.
                            GlobalRumMonitor.get().addError(
                                "GAME LOBBY EMPTY",
                                RumErrorSource.CONSOLE,
                                null,
                                mapOf("GAME LOBBY" to "GAME CARD FEED EMPTY")
                            )
                        }
                    }
                }

                else -> {}
            }
        },
        onPause = {
            emptyResponseJob?.cancel()
        }
    )

    // The interactor serves as the alert handler. The loadCards lambda checks memory at call time,
    // so each reload passes the current low-memory flag.
    GameLobbyUIContent(
        state = uiState,
        snackbarHostState = snackbarHostState,
        alertHandler = interactor,
        loadCards = {
            interactor.loadFeedData(
                context.hasLowMemory()
            )
        },
        onCardImpression = interactor::onCardImpression,
        onCardClick = interactor::onCardClick,
        degradedUriEntry = degradedUriMessages
    )
}

@Composable
fun GameLobbyUIContent(
    state: State<GameLobbyUIManager.State>,
    snackbarHostState: SnackbarHostState,
    alertHandler: AlertState.Handler,
    loadCards: () -> Unit,
    onCardImpression: (FeedCard) -> Unit,
    onCardClick: (FeedCard) -> Unit,
    degradedUriEntry: DegradedURIEntry?
) {
    // A null entry gives a null message, which sends the effect below to its dismiss branch.
    val degradedMessage = degradedUriEntry?.message
    val dismiss = stringResource(R.string.dismiss_button)
    // alertState.handle decides how to present the current alert via the snackbar host and
    // handler; the trailing lambda renders the reloadable feed of the current cards.
    state.value.alertState.handle(
        snackbarHostState = snackbarHostState,
        alertHandler = alertHandler
    ) {
        ReloadableFeedUI(
            state.value.feedCards,
            loadCards,
            onCardImpression,
            onCardClick
        )
    }

    // Re-runs whenever the message changes. Indefinite duration keeps the snackbar up until it is
    // dismissed. The Dismiss action appears only when the entry is marked dismissible. An empty or
    // null message dismisses whatever snackbar is currently showing.
    LaunchedEffect(degradedMessage) {
        if (!degradedMessage.isNullOrEmpty()) {
            snackbarHostState.showSnackbar(
                message = degradedMessage,
                actionLabel = if (degradedUriEntry?.isDismissible == true) dismiss else null,
                duration = SnackbarDuration.Indefinite
            )
        } else {
            snackbarHostState.currentSnackbarData?.dismiss()
        }
    }

}
