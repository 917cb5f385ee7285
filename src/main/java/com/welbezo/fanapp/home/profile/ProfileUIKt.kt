/*
 * Renders the profile screen from a state flow owned by the view-model's UI manager, and sends
 * every click and the system back press to that manager's interactor. ProfileUI collects the flow,
 * passes navigation events and the NavController to Handle, and on each resume logs an analytics
 * screen view and refreshes commerce cookies off the main thread. ProfileContent lays out a
 * scrollable column with the close button, headline, edit-profile link, FancashCard, settings rows
 * and logout button, followed by a footer. FancashCard draws an image-backed card showing the
 * balance and, optionally, an expiring-amount callout.
 */
package com.welbezo.fanapp.home.profile

import android.webkit.CookieManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.config.FancashConfig
import com.welbezo.fanapp.core.domain.log.logDebugRemotely
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.rowbutton.RowButton
import com.welbezo.fanapp.design.system.util.toDollarFormat
import com.welbezo.fanapp.design.theme.FanAppBackground
import com.welbezo.fanapp.design.theme.H4
import com.welbezo.fanapp.design.theme.P2_SemiBold
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.utils.ObserveLifecycle
import com.welbezo.fanapp.utils.setCommerceAPIEnv
import com.welbezo.fanapp.web.cookies.updateKtorCookies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun ProfileUI(
    navController: NavController,
    model: ProfileViewModel = koinViewModel(),
) {
    val uiManager = model.uiManager
    val interactor = uiManager.interactor
    // The manager's startingState is the initial value, so the first composition has a full State
    // before the flow emits anything.
    val state = uiManager.uiFlow.collectAsState(uiManager.startingState)
    val owner = LocalLifecycleOwner.current
    val activity = LocalContext.current
    Handle(uiManager.navigationFlow, navController)
    ProfileContent(state = state, interactor = interactor)
    // onResume runs every time the screen returns to the foreground, not only on first display, so
    // the analytics event and the cookie copy repeat on each return.
    ObserveLifecycle(onResume = {
        trackNavScreen(AnalyticsScreen.PROFILE_UI)
        owner.lifecycleScope.launch(Dispatchers.IO) {
            // setCommerceAPIEnv runs before the cookie copy inside the same coroutine, so whatever
            // it prepares is in place before ApiRoutes.COMMERCE_URL is read.
            setCommerceAPIEnv(activity)
            fun cookies() = CookieManager.getInstance()
            fun commerceURL() = ApiRoutes.COMMERCE_URL
            cookies().updateKtorCookies(commerceURL())
        }
    })
}

@Composable
private fun ProfileContent(
    state: State<ProfileUiManager.State>,
    interactor: ProfileUiManager.Interactor,
) {
    // The log call sits in the composable body, so it runs on each composition in which
    // errorMessage is non-null, not once per failure.
    val errorMessage = state.value.errorMessage
    if (errorMessage != null) {
        state.logDebugRemotely("Log out failed: $errorMessage")
    }
    // The system back gesture calls the same onExit as the close button, so both exits go through
    // the interactor.
    BackHandler { interactor.onExit() }
    // SpaceBetween places the main block and the footer column at opposite ends, so any spare
    // height falls between them; verticalScroll lets the whole screen scroll when the content is
    // taller than the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(FanAppBackground)
            .statusBarsPadding()
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Button.Close(
                onClick = { interactor.onExit() },
            )

            Column(
                modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(-8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = state.value.headlineText,
                    style = MaterialTheme.typography.h1,
                    color = Color.White,
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(
                        onClick = { interactor.onEditProfile() },
                        content = {
                            Text(
                                text = "Edit Profile",
                                style = P2_SemiBold,
                                color = Color.White,
                            )
                        },
                    )
                }
            }

            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The card's click goes straight to onFancashCardClicked; whether it is clickable
                // is decided inside FancashCard from fanCashEnabled.
                FancashCard(
                    data = state.value.fancashData,
                    onFancashExplainerClicked = { interactor.onFancashCardClicked() },
                )
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                RowButton(
                    text = stringResource(id = R.string.account_notifications),
                    onClick = { interactor.onNotifications() },
                )
                RowButton(
                    text = stringResource(id = R.string.account_support),
                    onClick = { interactor.onSupport() },
                )
            }

            // A 50 percent corner shape on a 56dp-high button gives 28dp corners, which makes a
            // pill.
            Button.Outlined(
                onClick = { interactor.onLogout() },
                borderColor = Color(0xFF404040),
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                shape = RoundedCornerShape(50),
                content = {
                    Text(
                        text = interactor.getLogoutButtonText(),
                        style = MaterialTheme.typography.body1,
                        color = Color.White,
                    )
                }
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ProfileFooter(
                onGameRules = { interactor.onGameRules() },
                onTermsOfUse = { interactor.onTermsOfUse() },
                onPrivacyPolicy = { interactor.onPrivacyPolicy() },
                onPrivacyChoices = { interactor.onPrivacyChoices() },
            )
            // The Spacer leaves 24dp below the footer at the bottom of the scroll.
            Spacer(Modifier.height(24.dp))
        }
    }
}

@Composable
private fun FancashCard(
    data: ProfileUiManager.State.FancashData,
    onFancashExplainerClicked: () -> Unit
) {
    val fanCashBalance =
        data.fanCashBalance?.let { it.toDollarFormat() ?: it } ?: ""
    Box(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                enabled = data.fanCashEnabled,
                onClickLabel = "learn more about the uses of FanCash",
            ) { onFancashExplainerClicked() },
        contentAlignment = Alignment.TopStart
    ) {
        val imagePainter = painterResource(id = R.drawable.fancash_card_background)
        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(bottom = 4.dp)
                    .weight(0.45f, fill = false)
                    .semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_dalbenex_flag),
                        contentDescription = null,
                        modifier = Modifier.width(24.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.fancash_card_title),
                        style = P2_SemiBold
                    )
                }
                Text(
                    text = data.fanCashCardDescription,
                    style = P3,
                    color = Color.White
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(bottom = 4.dp)
                    .weight(
                        weight = 0.55f,
                        fill = false
                    ),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.End
            ) {
                // With SpaceBetween and two children, the chevron Box sits at the top and the
                // balance column at the bottom. The empty Box has no size when the chevron is
                // hidden, so the balance stays at the bottom in both cases.
                Box(contentAlignment = Alignment.TopStart) {
                    if (data.fanCashEnabled) {
                        Icon(
                            painter = painterResource(id = com.welbezo.fanapp.design.system.R.drawable.ic_cta_chevron),
                            contentDescription = null
                        )
                    }
                }

                Column(
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {},
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        text = stringResource(id = R.string.fancash_card_balance),
                        style = P3,
                        color = Color.White
                    )
                    Text(
                        text = fanCashBalance,
                        style = H4,
                        color = Color.White
                    )
                    // All three conditions must hold: the config flag is on, the callout is
                    // non-null and non-empty, and the amount is non-empty. Otherwise only the
                    // label and balance appear.
                    if (FancashConfig.Explainer.expirationEnabled && !data.expiringCallout.isNullOrEmpty() && data.expiringAmount.isNotEmpty()
                    ) {
                        // For example, an amount that formats to "$5.00" and a callout "expiring
                        // soon" render as "$5.00 expiring soon". Only the amount and its trailing
                        // space are semibold, and the space comes from the appended string.
                        val expirationBalance = buildAnnotatedString {
                            withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                                append(
                                    data.expiringAmount.toDollarFormat() + " "
                                )
                            }
                            append(data.expiringCallout)
                        }
                        Text(
                            text = expirationBalance,
                            style = P3,
                            color = Color.White
                        )
                    }
                }
            }
        }
    }
}
