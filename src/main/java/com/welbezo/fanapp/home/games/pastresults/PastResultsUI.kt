/*
 * Builds the past results screen, registered as the PastResults navigation destination.
 * PastResultsUI gets its manager from a Koin view model, collects its UI state, passes its
 * navigation flow to the NavController, requests the results load and tracks a screen view on each
 * resume. PastResultsContent draws only from that state and sends user actions back through the
 * Interactor.
 */
package com.welbezo.fanapp.home.games.pastresults

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.welbezo.fanapp.navigation.NavDestination
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.core.domain.log.logDebugRemotely
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.loading.LoadingScreen
import com.welbezo.fanapp.design.theme.FanAppBackground
import com.welbezo.fanapp.kotlin.data.network.games.GameResult
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.utils.ObserveLifecycle
import org.koin.androidx.compose.koinViewModel

/**
 * The route string identifies this screen in navigation; the getter builds a fresh lambda that
 * composes PastResultsUI with the given controller.
 */
internal object PastResultsUI : NavDestination("PastResults") {
    override val uiConstructor: @Composable (NavController) -> Unit
        get() = { PastResultsUI(it) }
}

@Composable
fun PastResultsContent(
    state: State<PastResultsUIManager.State>,
    interactor: PastResultsUIManager.Interactor
) {
    // True for both a null and an empty list, so a finished load with no data shows the empty view
    // instead of a blank area.
    val showEmptyState = state.value.resultList.isNullOrEmpty()
    // Any error message is logged each time this content composes while it is set; it does not
    // change what is drawn.
    state.value.errorMessage?.let { state.logDebugRemotely(it) }

    // Only Loading shows the spinner; every other loading state falls through to the full layout.
    when (state.value.loadingState) {
        PastResultsUIManager.LoadingState.Loading -> {
            LoadingScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .background(FanAppBackground),
            )
        }

        else -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(FanAppBackground)
                    .statusBarsPadding()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Button.Close({ onExitClicked(interactor) }, Modifier, 0.dp)
                }

                Text(
                    text = stringResource(R.string.past_results),
                    modifier = Modifier.padding(top = 40.dp, bottom = 16.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.h1,
                )

                if (showEmptyState) {
                    NoPastResultsView { onEmptyStateExit(interactor) }

                } else if (state.value.resultList != null) {
                    // Reached only for a non-empty list; for example, three results render one
                    // PastResultsView whose clicks report the tapped GameResult to the interactor.
                    state.value.resultList?.let {
                        PastResultsView(it) { result -> onResultClicked(interactor, result) }
                    }
                }
            }
        }
    }
}

@Composable
fun PastResultsUI(
    navController: NavController,
    model: PastResultsViewModel = koinViewModel()
) {
    val uiManager = model.uiManager
    // startingState is the value shown until uiFlow emits its first state.
    val state = uiManager.uiFlow.collectAsState(uiManager.startingState)
    uiManager.navigationFlow.Handle(navController)
    uiManager.interactor.loadPastResults()

    ObserveLifecycle(onResume = { trackScreenView() })

    PastResultsContent(state, uiManager.interactor)
}

/**
 * Both exit helpers call the same interactor.onExit, so the close button and the empty-state
 * button lead to the same result.
 */
private fun onExitClicked(interactor: PastResultsUIManager.Interactor) {
    interactor.onExit()
}

private fun onEmptyStateExit(interactor: PastResultsUIManager.Interactor) {
    interactor.onExit()
}

private fun onResultClicked(
    interactor: PastResultsUIManager.Interactor,
    result: GameResult
) {
    interactor.onItemClicked(result)
}

private fun trackScreenView() {
    trackNavScreen(AnalyticsScreen.GAME_PAST_RESULTS_UI)
}
