/*
 * Renders the FanCash screen from a Koin-provided view model's UI manager. The manager's state
 * flow is collected into Compose state, its navigation flow is handed to Handle with the
 * NavController, and every resume logs an analytics screen view. FanCashContent draws a fixed
 * two-image background behind a scrolling column that holds the balance, an expiration callout, a
 * shop button, upcoming expirations and the FanCash rule rows. Clicks go back through the
 * manager's interactor. The rules column records its Y position in the root so the "what is
 * FanCash" link can scroll to it.
 */
package com.welbezo.fanapp.home.profile.fancash

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.config.FancashConfig
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.util.toDollarFormat
import com.welbezo.fanapp.design.theme.black
import com.welbezo.fanapp.design.theme.H1
import com.welbezo.fanapp.design.theme.P1
import com.welbezo.fanapp.design.theme.white10
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashExplainerEntry
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.utils.ObserveLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import com.welbezo.fanapp.navigation.NavDestination

/**
 * Navigation destination whose uiConstructor getter returns a lambda that calls the composable
 * function of the same name with the NavController the host supplies.
 */
object FanCashUI: NavDestination("FanCashUI") {
    override val uiConstructor: @Composable (NavController) -> Unit
        get() = { navController ->
            FanCashUI(navController)
        }
}

/**
 * The model defaults to koinViewModel(), so normal navigation resolves it from Koin, while a
 * caller can pass its own instance.
 */
@Composable
fun FanCashUI(navController: NavController, model: FanCashViewModel = koinViewModel()){

    val manager = model.uiManager
    val interactor = manager.interactor
    // startingState is the initial value, so the first composition already has a complete state
    // before the flow emits. The State holder, not its value, is passed down, so reads of
    // state.value happen inside FanCashContent.
    val state = manager.uiFlow.collectAsState(initial = manager.startingState)
    // A null rule list means the rules column at the bottom is not drawn at all.
    val rowList = state.value.fanCashRuleEntries

    Handle(navigationFlow = manager.navigationFlow, navController = navController)

    // Tracking runs on every onResume, not once per composition, so returning to this screen from
    // the background or another screen logs another view.
    ObserveLifecycle(onResume = { trackFanCashScreen() })

    FanCashContent(state, interactor, rowList)
}

private fun trackFanCashScreen(){
    trackNavScreen(screen = AnalyticsScreen.FANCASH_VIEW)
}

@Composable
private fun FanCashContent(state: State<FanCashUiManager.State>,
                           interactor: FanCashUiManager.Interactor,
                           rowList: List<FanCashExplainerEntry>?) {
    val upcomingExpirations = state.value.expiringFancash
    val fanCashBalance = state.value.fanCashBalance.toDollarFormat()
    // Y position of the rules list, used as the scroll target of the "what is FanCash" link
    val itemPosition = remember { mutableStateOf(0f)  }
    // Needed because animateScrollTo suspends and the link's onClick is not a composable or
    // coroutine context.
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    BackHandler(enabled = false) {
        interactor.onExit()
    }

    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // matchParentSize makes this background layer take the Box's size without affecting it.
        // SpaceBetween pins the top image to the top edge and the bottom image to the bottom edge.
        Column(
            modifier = Modifier.matchParentSize().background(black),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.fancash_background_top),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )

            Image(
                painter = painterResource(id = R.drawable.fancash_background_bottom),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
        }

        // Padding comes before verticalScroll, so the 16 dp inset stays fixed while the content
        // scrolls inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(16.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Closing takes the same onExit path as the BackHandler above.
            Button.Close(
                onClick = { interactor.onExit() },
                modifier = Modifier.padding(bottom = 8.dp),
                0.dp
            )

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // mergeDescendants makes the flag and title one accessibility node. The flag has
                // no description, so only the title is read.
                Row(
                    modifier = Modifier
                        .padding(bottom = 24.dp)
                        .then(Modifier.semantics(mergeDescendants = true) {}),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_dalbenex_flag),
                        contentDescription = null,
                        modifier = Modifier.size(45.dp),
                        contentScale = ContentScale.FillBounds
                    )

                    Text(
                        text = stringResource(id = R.string.fancash_card_title),
                        color = Color.White,
                        style = MaterialTheme.typography.h1
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            text = stringResource(R.string.fancash_card_balance),
                            color = Color.White,
                            style = P1
                        )
                    }
                }

                // SpaceBetween keeps the balance on the left and pushes the small-balance callout
                // to the right edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    if (fanCashBalance != null) {
                        Column(
                            modifier = Modifier.padding(end = 32.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = fanCashBalance,
                                color = Color.White,
                                style = H1
                            )
                        }
                    }

                    // Small-balance case. An unparseable balance becomes 0 through toFloatOrNull,
                    // so it counts as below 100. For example, "42.50" gives 42.5 and the callout
                    // appears beside the balance. The branch at the "totalBalance >= 100f" check
                    // maps bad input to 0 the same way, so at most one of the two callouts is
                    // shown.
                    if (
                        state.value.expiringCallout.isNotEmpty() &&
                        FancashConfig.Explainer.expirationEnabled &&
                        (state.value.fanCashBalance.toFloatOrNull() ?: 0f) < 100f) {
                            Column(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .background(
                                        color = white10,
                                        shape = RoundedCornerShape(8.dp)
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            )
                            {
                                ExpirationCallout(
                                    expiringCallout = state.value.expiringCallout,
                                    expiringAmount = upcomingExpirations?.get(0)?.amount?.toDollarFormat().orEmpty()
                                )
                            }
                    }
                }

                WhatIsFancashLink(
                    onClick = {
                        scope.launch {
                            // Scrolls to the last Y recorded by the rules column's
                            // onGloballyPositioned. It stays 0 until that column is laid out, and
                            // it is 0 when there is no rule list.
                            scrollState.animateScrollTo(itemPosition.value.toInt())
                        }
                    }
                )

                // Get the total balance as a number so that we can properly verify if
                // it's greater then $100 or not.
                val totalBalance = try {
                    // toFloat throws NumberFormatException on non-numeric text. The catch turns
                    // that into 0, which keeps this case out of the ≥ 100 branch.
                    state.value.fanCashBalance.toFloat()
                } catch (e: Exception) {
                    0.0f
                }

                // Large-balance case. For example, "250" parses to 250, so the callout goes full
                // width below the link instead of beside the balance.
                if (
                    totalBalance >= 100f &&
                    FancashConfig.Explainer.expirationEnabled &&
                    state.value.expiringCallout.isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 8.dp)
                                .background(
                                    color = white10,
                                    shape = RoundedCornerShape(8.dp)
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Unlike the upper callout, this one is omitted when no amount can be
                            // formatted. The Row with its background is still emitted.
                            upcomingExpirations?.get(0)?.amount?.toDollarFormat()?.let {
                                ExpirationCallout(
                                    expiringCallout = state.value.expiringCallout,
                                    expiringAmount = it
                                )
                            }
                        }
                }

                ShopTheStoreButton(
                    onClick = { interactor.goToShop() }
                )

                // The list needs both the feature flag and a non-null list. The callouts above
                // only check the flag and callout text.
                if (FancashConfig.Explainer.expirationEnabled && upcomingExpirations != null) {
                    UpcomingExpirations(
                        expiringItems = upcomingExpirations
                    )
                }

                if (rowList != null) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 24.dp)
                            .onGloballyPositioned {
                                // This fires on each placement, including while the page scrolls.
                                // Since itemPosition is read only inside the click lambda, the
                                // writes do not cause recomposition.
                                itemPosition.value = it.positionInRoot().y
                            },
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Entries are drawn one row each, in list order. A null supportLink passes
                        // null for both the email address and the underlined text.
                        rowList.forEach {
                            FanCashRuleRow(
                                header = it.title,
                                body = it.description,
                                emailAddress = it.supportLink?.emailAddress,
                                underlinedText = it.supportLink?.underlinedText
                            )
                        }
                    }
                }
            }

        }
    }
}
