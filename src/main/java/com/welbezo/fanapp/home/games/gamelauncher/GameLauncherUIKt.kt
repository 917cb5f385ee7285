/*
 * Renders a game launcher screen that hosts an external experience view. The entry composable
 * takes the view model's UI manager, collects its state, attaches its navigation flow to the
 * NavController and hands state and interactor down through GameLauncherContent to
 * GameLauncherBody. The body shows the experience only once the token state is valid, and covers
 * it with a loading screen while loading is active. User-facing events go back through the
 * interactor: a missing event id exits, lifecycle destroy turns loading on, and each change in
 * token validity triggers a new token check.
 */
package com.welbezo.fanapp.home.games.gamelauncher

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import co.evrato.identifykit.IdentifyKit
import co.evrato.sdk.launcherkit.ExperienceConfiguration
import co.evrato.sdk.launcherkit.Launcher
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.config.NavigationConfig
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.design.system.animation.FadeOut
import com.welbezo.fanapp.design.system.view.visible
import com.welbezo.fanapp.design.theme.GamesBackground
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.utils.ObserveLifecycle
import com.welbezo.fanapp.utils.handle
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun GameLauncherUI(
    navController: NavController,
    snackbarHostState: SnackbarHostState,
    eventId: String?,
    gameType: String?,
    logoUrl: String?,
    viewModel: GameLauncherViewModel = koinViewModel(),
    identifyKit: IdentifyKit = koinInject()
) {
    val interactor = viewModel.uiManager.interactor

    // Until the flow emits, the screen renders from startingState, so the first frame never waits
    // for the flow.
    val state = viewModel.uiManager.uiFlow.collectAsState(viewModel.uiManager.startingState)

    val isTesting = NavigationConfig.BetaLabel.enabled

    Handle(
        navigationFlow = viewModel.uiManager.navigationFlow,
        navController = navController
    )

    // A constant key makes this run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        trackNavScreen(AnalyticsScreen.GAME_LAUNCHER_UI)
        logDebug("EVENT_ID $eventId")
        // Both null and blank ids exit. A blank but non-null id still reaches GameLauncherBody,
        // because the content only filters out null.
        if (eventId.isNullOrBlank())
            exitLauncher(interactor)
    }

    // Loading is switched back on when the lifecycle reaches destroy.
    ObserveLifecycle(onDestroy = {
        showLoading(interactor)
    })

    GameLauncherContent(
        state = state,
        interactor = interactor,
        snackbarHostState = snackbarHostState,
        identifyKit = identifyKit,
        eventId = eventId,
        gameType = gameType,
        logoUrl = logoUrl,
        isTesting = isTesting
    )
}

@Composable
fun GameLauncherContent(
    state: State<GameLauncherUIManager.State>,
    interactor: GameLauncherUIManager.Interactor,
    snackbarHostState: SnackbarHostState,
    identifyKit: IdentifyKit,
    eventId: String?,
    gameType: String?,
    logoUrl: String?,
    isTesting: Boolean
) {

    BackHandler(
        enabled = false,
    ) {
        exitLauncher(interactor)
    }

    // With a null eventId nothing is composed here. Inside run, `this` is the non-null id.
    eventId?.run {
        GameLauncherBody(
            state = state,
            interactor = interactor,
            snackbarHostState = snackbarHostState,
            eventId = this,
            gameType = gameType,
            logoUrl = logoUrl,
            isTesting = isTesting,
            identifyKit = identifyKit
        )
        // This call sits in the composable body, so it repeats on every recomposition of this
        // block, after the body has been composed.
        interactor.updateEventId(this)
    }
}

@Composable
private fun GameLauncherBody(
    state: State<GameLauncherUIManager.State>,
    interactor: GameLauncherUIManager.Interactor,
    snackbarHostState: SnackbarHostState,
    eventId: String,
    gameType: String?,
    logoUrl: String?,
    isTesting: Boolean,
    identifyKit: IdentifyKit
) {
    // Keyed on the validity flag, the check runs on first composition and again each time the flag
    // changes, for example from false to true.
    LaunchedEffect(key1 = state.value.isValidToken) {
        interactor.checkToken()
    }
    state.value.alertState.handle(
        snackbarHostState = snackbarHostState,
        alertHandler = interactor
    ) {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(GamesBackground)) {

            // Gating on the token means the launcher experience is not created until the token is
            // valid.
            if (state.value.isValidToken) {
                ExperienceView(eventId, EvratoExperienceListener(handler = interactor, identifyKit = identifyKit))
            }

            // This is declared after the experience in the same Box, so the loading screen draws
            // on top of it until loadingState leaves Loading.
            AnimatedVisibility(
                visible = state.value.loadingState == GameLauncherUIManager.LoadingState.Loading,
                exit = FadeOut(500)
            ) {
                GameLoadingScreen(
                    name = gameType,
                    beta = isTesting,
                    gameLogo = logoUrl
                )
            }
        }
    }
}

@Composable
fun ExperienceView(
    eventId: String,
    experienceListener: EvratoExperienceListener
) {
    val config = ExperienceConfiguration(
        eventId = eventId,
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
    ) {
        // The factory runs only when the view is first created and no update block is given. A
        // later change of eventId therefore does not rebuild the experience or its configuration.
        AndroidView(
            factory = { context ->
                val experienceView = Launcher.default.getExperience(context, config)
                experienceView.listener = experienceListener
                experienceView.visible()
                experienceView.setBackgroundColor(android.graphics.Color.BLACK)
                experienceView.logDebug("EVRATO $eventId")
                experienceView
            },
            modifier = Modifier.matchParentSize()
        )
    }
}

private fun exitLauncher(interactor: GameLauncherUIManager.Interactor) {
    interactor.exit()
}

private fun showLoading(interactor: GameLauncherUIManager.Interactor) {
    interactor.setLoading(true)
}
