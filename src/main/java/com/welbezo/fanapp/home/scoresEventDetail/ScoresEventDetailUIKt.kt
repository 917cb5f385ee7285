/*
 * Builds the scores event detail screen in Compose. The outer composable takes a UI manager from
 * the view model, passes the route's event id to its interactor once, connects the manager's
 * navigation flow to the NavController, and hands the collected state to the content composable.
 * The content composable asks the interactor to load the feed when connectivity or the event id
 * changes, and fires a screen analytics event on each resume. It also renders alerts, a loading
 * overlay, an optional debug clipboard, the reloadable feed and a close button. User actions go
 * back only through the interactor, and state comes only from the manager's uiFlow.
 */
package com.welbezo.fanapp.home.scoresEventDetail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.config.BetaConfig
import com.welbezo.fanapp.core.ui.observe.NetworkConnectionState
import com.welbezo.fanapp.core.ui.observe.networkConnectivityState
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.theme.black
import com.welbezo.fanapp.feed.ReloadableFeedUI
import com.welbezo.fanapp.feed.card.scores.details.ScoresEventTitleCardModel
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.utils.InternalTestingClipboard
import com.welbezo.fanapp.utils.LoadingAlpha
import com.welbezo.fanapp.utils.ObserveLifecycle
import com.welbezo.fanapp.utils.handle
import com.welbezo.fanapp.utils.hasLowMemory
import org.koin.androidx.compose.koinViewModel

@Composable
fun ScoresEventDetailUI(
    navController: NavController,
    snackbarHostState: SnackbarHostState,
    scoresEventId: String?,
    model: ScoresEventDetailViewModel = koinViewModel()
) {
    val uiManager: ScoresEventDetailUIManager = model.uiManager
    val interactor = uiManager.interactor
    // Starting from startingState lets the first frame render before uiFlow emits anything.
    val state = uiManager.uiFlow.collectAsState(initial = uiManager.startingState)
    val context = LocalContext.current

    // The constant key makes this run once per entry into composition. A null scoresEventId skips
    // the update, so the state keeps whatever event id startingState holds.
    LaunchedEffect(true) {
        scoresEventId?.let { eventId ->
            interactor.updateScoresEventId(eventId, context.hasLowMemory())
        }
    }

    Handle(
        uiManager.navigationFlow,
        navController
    )

    ScoresEventDetailUIContent(
        interactor = interactor,
        state = state,
        snackbarHostState = snackbarHostState
    )
}

@Composable
fun ScoresEventDetailUIContent(
    interactor: ScoresEventDetailUIManager.Interactor,
    state: State<ScoresEventDetailUIManager.State>,
    snackbarHostState: SnackbarHostState
) {
    // Tracking strings
    val trackingId = stringResource(R.string.track_scores_id)
    val trackingDisplayName = stringResource(R.string.track_scores_display_name)
    val trackingEventState = stringResource(R.string.track_scores_event_state)

    val context = LocalContext.current
    val feedCards = state.value.feedCards.takeIf { it.isNotEmpty() }
    // filterIsInstance(...).firstOrNull() gives null when the list is non-empty but holds no
    // ScoresEventTitleCardModel; an empty list also gives null here, because takeIf
    // turns it into null first.
    val model = feedCards?.filterIsInstance<ScoresEventTitleCardModel>()?.firstOrNull()

    // The properties map is rebuilt on each resume from the current state and card model.
    ObserveLifecycle(
        onResume = {
            // Fire Analytics
            trackNavScreen(
                AnalyticsScreen.SCORES_EVENT_DETAIL_VIEW,
                properties = mapOf(
                    trackingId to state.value.eventId,
                    trackingDisplayName to "${model?.teamA?.name}_${model?.teamB?.name}_${model?.id}",
                    trackingEventState to model?.gameStatus
                )
            )
        }
    )

    // A back press goes to the interactor's onBack instead of the default pop. The close button
    // uses a separate exit call.
    BackHandler {
        interactor.onBack()
    }

    val networkState by networkConnectivityState()
    // This reruns on every connectivity change. Unavailable with no cards shows the no-connection
    // error. Unavailable with cards already shown does nothing. Available triggers a fresh load.
    LaunchedEffect(key1 = networkState) {
        if (state.value.feedCards.isEmpty() && networkState is NetworkConnectionState.Unavailable) {
            interactor.showNoConnectionError()
        } else if (networkState is NetworkConnectionState.Available) {
            interactor.loadFeedData(context.hasLowMemory())
        }
    }

    // This also runs on first composition, so with the network available both this effect and the
    // one above can call loadFeedData at start. It reruns when updateScoresEventId changes the
    // event id in state.
    LaunchedEffect(state.value.eventId) {
        if (networkState is NetworkConnectionState.Available) {
            interactor.loadFeedData(context.hasLowMemory())
        }
    }

    // Alerts in state are shown through the snackbar host, and the interactor acts as their
    // handler. The screen itself is passed as the content.
    state.value.alertState.handle(
        snackbarHostState = snackbarHostState,
        alertHandler = interactor,
        content = {
            LoadingAlpha(
                hidden = !state.value.loading,
                color = black,
                targetAlpha = 0.8f
            ) {
                Box(
                    modifier = Modifier
                        .background(black)
                        .fillMaxSize()
                        .statusBarsPadding(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    //Render the rest of the screen
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // This only shows with debug functionality on. It copies a fixed
                        // placeholder text when the event id is null.
                        if (BetaConfig.debugFunctionalityEnabled) {
                            InternalTestingClipboard(
                                copyText = state.value.eventId ?: "no event id found",
                                message = "Click here to copy the event id"
                            )
                        }

                        ReloadableFeedUI(
                            state.value.feedCards,
                            loadCards = { interactor.reloadFeedData(context.hasLowMemory()) },
                            onCardImpression = interactor::onCardImpression,
                            onCardClick = interactor::onCardClick,
                            shimmerItemHeight = 130,
                            shimmerAreaHeight = 650,
                            backgroundColor = black
                        )
                    }
                    // Because it is declared after the Column inside the Box, the button draws on
                    // top of the feed at the top-start corner.
                    Button.Close(
                        onClick = { interactor.exit() },
                        modifier = Modifier.align(Alignment.TopStart)
                    )
                }
            }
        }
    )
}
