/*
 * Renders the For You feed tab and drives when its data loads. The navigation object supplies a
 * composable that reads the screen state from a view model, marks the tab as loaded in the home
 * view model, and asks the interactor for feed data when the network is available and when the
 * screen resumes. Each resume with a connection also starts a five-second check that reports an
 * empty feed to RUM, and a pause cancels that check. The content composable draws the cards inside
 * the alert-state wrapper and keeps a snackbar in step with the configured degraded-service
 * message.
 */
package com.welbezo.fanapp.home.foryou

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumErrorSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import com.welbezo.fanapp.navigation.NavDestination


object ForYouUI: NavDestination("ForYouUI") {

    /**
     * Each read of the property returns a new lambda that forwards the controller together with
     * snackbarHostState.
     */
    override val uiConstructor: @Composable (NavController) -> Unit
        get() = { navController -> ForYouUI(navController, snackbarHostState) }
}

@Composable
fun ForYouUI(
    navController: NavController,
    snackbarHostState: SnackbarHostState,
    homeViewModel: HomeViewModel = koinViewModel(),
    forYouViewModel: ForYouViewModel = koinViewModel()
) {
    val uiManager = forYouViewModel.uiManager
    // Until the flow emits, the screen renders uiManager.startingState, so the first frame does
    // not wait on the flow.
    val state = uiManager.uiFlow.collectAsState(uiManager.startingState)
    val homeInteractor = homeViewModel.uiManager.interactor
    val interactor = uiManager.interactor
    uiManager.navigationFlow.Handle(navController)

    // The key is a constant, so this runs once when the screen enters composition and not on
    // recomposition.
    LaunchedEffect(true) {
        homeInteractor.setTabLoaded(TabScreen.ForYou)
        interactor.onShown()
    }

    val context = LocalContext.current
    val rendererScope = rememberCoroutineScope()
    // Holds the delayed empty-feed check so that the pause handler can cancel it.
    var emptyResponseJob: Job? = null
    val networkConnectionState by networkConnectivityState()
    val degradedEntry = getDegradedURIMessage(stringResource(id = com.welbezo.fanapp.config.R.string.degraded_uris_foryou))

    // Runs again on every connectivity change. With no cards and no network, it shows a
    // no-connection error. If cards are already shown when the network drops, neither branch runs,
    // so the existing cards stay on screen. Any Available state triggers a load with the current
    // low-memory flag.
    LaunchedEffect(key1 = networkConnectionState) {
        if (state.value.feedCards.size == 0 && networkConnectionState is NetworkConnectionState.Unavailable) {
            interactor.showNoConnectionError()
        } else if (networkConnectionState is NetworkConnectionState.Available) {
            interactor.loadFeedData(context.hasLowMemory())
        }
    }

    val doOnResumeScreen = {
        trackNavScreen(AnalyticsScreen.FOR_YOU_UI)
        if (networkConnectionState is NetworkConnectionState.Available) {
            interactor.loadFeedData(context.hasLowMemory())
            // Report an empty feed to RUM if no cards arrived within five seconds
            emptyResponseJob = rendererScope.launch(Dispatchers.IO) {
                delay(5_000)
                if (state.value.feedCards.size == 0) {
                    GlobalRumMonitor.get().addError(
                        "FOR YOU FEED EMPTY",
                        RumErrorSource.CONSOLE,
                        null,
                        mapOf("FOR YOU" to "FEED EMPTY")
                    )
                }
            }
        }
    }
    // Cancelling here means that leaving the screen before five seconds have passed sends no
    // empty-feed report.
    val doOnPauseScreen: () -> Unit = { emptyResponseJob?.cancel() }

    ObserveLifecycle(onResume = doOnResumeScreen, onPause = doOnPauseScreen)

    ForYouUIContent(
        state,
        { reloadFeed(interactor, context) },
        { vehicle -> reportCardImpression(interactor, vehicle) },
        { vehicle -> reportCardClick(interactor, vehicle) },
        interactor,
        snackbarHostState,
        degradedEntry
    )
}

@Composable
fun ForYouUIContent(
    state: State<ForYouUIManager.State>,
    loadCards: () -> Unit,
    onCardImpression: (FeedCard) -> Unit,
    onCardClick: (FeedCard) -> Unit,
    alertHandler: AlertState.Handler,
    snackbarHostState: SnackbarHostState,
    entry: DegradedURIEntry?,
) {
    val degradedEntryMessage = entry?.message
    val dismissButtonLabel = stringResource(id = R.string.dismiss_button)

    // The feed is drawn as the content block of handle, which takes both the snackbar host and the
    // interactor as alert handler.
    state.value.alertState.handle(snackbarHostState, alertHandler) {
        ReloadableFeedUI(
            state.value.feedCards,
            loadCards,
            onCardImpression,
            onCardClick
        )
    }

    // Keyed on the message text. A null or empty message dismisses the current snackbar. Otherwise
    // an indefinite snackbar is shown, with a dismiss action only when the entry is dismissible.
    // If the message changes, the suspended showSnackbar call is cancelled and the effect
    // restarts.
    LaunchedEffect(key1 = degradedEntryMessage) {
        if(degradedEntryMessage.isNullOrEmpty()) {
            snackbarHostState.currentSnackbarData?.dismiss()
        } else {
            snackbarHostState.showSnackbar(
                degradedEntryMessage,
                actionLabel = if(entry?.isDismissible == true) dismissButtonLabel else null,
                duration = SnackbarDuration.Indefinite
            )
        }
    }
}

/**
 * Checks memory pressure at each call, so every reload passes the device's current low-memory
 * state.
 */
private fun reloadFeed(
    uiInteractor: ForYouUIManager.Interactor,
    context: Context
) {
    uiInteractor.loadFeedData(context.hasLowMemory())
}

private fun reportCardImpression(
    uiInteractor: ForYouUIManager.Interactor,
    vehicle: FeedCard
) {
    uiInteractor.onCardImpression(vehicle)
}

private fun reportCardClick(
    uiInteractor: ForYouUIManager.Interactor,
    vehicle: FeedCard
) {
    uiInteractor.onCardClick(vehicle)
}
