/*
 * Defines the betslip navigation destination and the Compose screen it shows. BetslipUI connects
 * the view model's uiManager: it collects the UI state flow, forwards navigation events to the
 * NavController and, on first composition, asks the interactor to hydrate the betslip and then
 * passes on the event id. BetslipContent renders that state as a list with a sticky header and a
 * banner, followed by loading shimmers, a fallback item or the feed cards. It slides a wager form
 * in whenever some container card holds a selected card, reports screen analytics when the
 * lifecycle pauses and sends back presses to interactor.exit.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.welbezo.fanapp.navigation.NavDestination
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.design.theme.FanAppBackground
import com.welbezo.fanapp.feed.card.betslip.BetslipContainerModel
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.utils.AnimateNavState
import com.welbezo.fanapp.utils.ObserveLifecycle
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumErrorSource
import kotlin.jvm.internal.Ref
import org.koin.androidx.compose.koinViewModel

object BetslipUI : NavDestination("Betslip") {

    const val ARG_EVENT_ID = "cachedEventId"
    const val ARG_EVENT_TYPE = "cachedEventType"
    override val optionalArgs: Array<String> = arrayOf(
        ARG_EVENT_ID, ARG_EVENT_TYPE
    )

    /**
     * The cached event id argument is read from the back stack entry by the route body.
     */
    override val uiConstructor: @Composable (NavController) -> Unit = { navController ->
        BetslipRouteLambda.renderRoute(navController)
    }
}

@Composable
fun BetslipUI(
    navController: NavController,
    eventId: String?,
    model: BetslipViewModel = koinViewModel()
) {
    val manager = model.uiManager
    val interactor = manager.interactor
    // startingState is shown until uiFlow emits its first value.
    val state = manager.uiFlow.collectAsState(initial = manager.startingState)
    Handle(manager.navigationFlow, navController)
    // Keyed on a constant, so this runs once when the composable enters composition and not on
    // recomposition; hydration is requested before the event id is passed on.
    LaunchedEffect(true) {
        interactor.hydrateBetslip()
        interactor.updateEventId(eventId)
    }
    BetslipContent(
        state = state,
        interactor = interactor
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BetslipContent(state: State<BetslipUIManager.State>, interactor: BetslipUIManager.Interactor) {
    val betslipContext = state.value.betslipState
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Container cards that currently hold a selected card; a non-empty list both adds the trailing
    // spacer item and shows the wager form.
    val selectedCardAvailable = betslipContext.feedCards
        .filterIsInstance<BetslipContainerModel>()
        .filter { it.selectedCard != null }

    // A mutable float holder seeded with 254 in dp units. The same instance goes to
    // SpacerItemContent and WagerFormContent, so both work from one value. It is not remembered,
    // so each recomposition starts again from 254.
    val spacerHeight = Ref.FloatRef().apply {
        element = 254.dp.value
    }
    val density = LocalDensity.current

    // Intercepts the system back press so that leaving the betslip goes through interactor.exit
    // instead of the default back handling.
    BackHandler {
        interactor.exit()
    }

    // Analytics keys are resolved here because stringResource can only be called during
    // composition, not inside the pause callback.
    val betslipViewEventIdKey = stringResource(R.string.track_betslip_view_ftp_id)
    val betslipSelectionTappedKey = stringResource(R.string.track_betslip_selection_tapped)
    val betslipSelectionIdKey = stringResource(R.string.track_betslip_selection_id)
    val betslipDeeplinkKey = stringResource(R.string.track_betslip_deeplink)
    val betslipDefaultWidgetTappedKey =
        stringResource(R.string.track_betslip_default_widget_tapped)
    val betslipDeeplinkTappedKey = stringResource(R.string.track_betslip_betslip_deeplink_tapped)

    ObserveLifecycle(
        onPause = {
            if (betslipContext.error) {
                trackNavScreen(AnalyticsScreen.BETSLIP_UI_ERROR)
            } else if (betslipContext.feedCards.isEmpty()) {
                // An empty feed with no error is also reported as a RUM error, with no throwable
                // attached.
                GlobalRumMonitor.get().addError(
                    message = "BETSLIP FEED EMPTY",
                    source = RumErrorSource.CONSOLE,
                    attributes = mapOf("BET SLIP" to "FEED EMPTY"),
                    throwable = null
                )
                trackNavScreen(AnalyticsScreen.BETSLIP_UI_EMPTY)
            } else {
                trackNavScreen(
                    AnalyticsScreen.BETSLIP_UI,
                    mapOf(betslipViewEventIdKey to state.value.eventId)
                )
            }
        }
    )

    Surface(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .background(color = Color.Black)
            .pointerInput(Unit) {
                // A tap anywhere on the surface clears focus, taking it away from any focused
                // input.
                detectTapGestures(
                    onTap = { focusManager.clearFocus() }
                )
            },
        color = Color.Black
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Padded for the status bar and the keyboard; imePadding is applied both here and on
            // the enclosing Surface.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(FanAppBackground)
                    .statusBarsPadding()
                    .imePadding()
            ) {
                // The header stays pinned at the top while the cards scroll beneath it.
                stickyHeader {
                    BetslipHeaderContent(
                        interactor
                    )
                }
                item {
                     SuccessBannerItem(interactor = interactor)
                }
                // Loading takes precedence, so two shimmer placeholders show even if an error or
                // earlier cards are present; otherwise an error or an empty feed shows a single
                // fallback item instead of cards.
                if (state.value.loading) {
                    items(2) {
                        ShimmerItem(durationMillis = 400)
                    }
                } else if (betslipContext.error || betslipContext.feedCards.isEmpty()) {
                    items(1) {
                        XSellItem(
                            betslipDefaultWidgetTappedKey = betslipDefaultWidgetTappedKey,
                            context = context
                        )
                    }
                } else {
                    items(betslipContext.feedCards) { feedCard ->
                        BetslipFeedCardItem(
                            feedCard = feedCard,
                            betslipDeeplinkTappedKey = betslipDeeplinkTappedKey,
                            betslipDeeplinkKey = betslipDeeplinkKey,
                            context = context,
                            betslipContext = betslipContext,
                            interactor = interactor,
                            betslipSelectionTappedKey = betslipSelectionTappedKey,
                            betslipSelectionIdKey = betslipSelectionIdKey
                        )
                    }
                }
                // Spacer under the last item while a selection is made
                if (selectedCardAvailable.isNotEmpty()) {
                    // Uses the same spacerHeight holder that WagerFormContent receives.
                    item {
                        SpacerItemContent(spacerHeight = spacerHeight)
                    }
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Shown and hidden together with the spacer item, driven by the same
            // selectedCardAvailable check.
            AnimateNavState(
                visible = selectedCardAvailable.isNotEmpty(),
                fromTop = false,
                stiffness = 10000f
            ) {
                // Gets the same spacerHeight instance as the spacer item, plus density from
                // LocalDensity.
                WagerFormContent(
                    spacerHeight = spacerHeight,
                    density = density,
                    betslipContext = betslipContext,
                    selectedCardAvailable = selectedCardAvailable,
                    interactor = interactor
                )
            }
        }
    }
}
