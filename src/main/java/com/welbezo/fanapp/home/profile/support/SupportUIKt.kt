/*
 * Builds the support screen in Compose. SupportUI takes the view model's uiManager, injected by
 * Koin by default. It connects the manager's navigationFlow to the NavController, records a screen
 * view on lifecycle start, then renders SupportUIContent. The content is a scrolling column with a
 * close button, a header, three support link rows and the profile footer. Each tap goes through a
 * private handler to the Interactor, and the three link handlers first log an analytics event
 * named by a string resource.
 */
@file:JvmName("SupportUIKt")

package com.welbezo.fanapp.home.profile.support

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.config.SupportConfig
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.rowbutton.RowButton
import com.welbezo.fanapp.design.theme.FanAppBackground
import com.welbezo.fanapp.home.profile.ProfileFooter
import com.welbezo.fanapp.home.profile.support.SupportUIManager.Interactor
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.utils.ObserveLifecycle
import org.koin.androidx.compose.koinViewModel

@Composable
fun SupportUI(navController: NavController, model: SupportViewModel = koinViewModel()) {
    val uiManager = model.uiManager
    val interactor = uiManager.interactor
    // Through Handle, the manager's navigationFlow is tied to this navController, the screen's
    // only link between the manager and the back stack.
    uiManager.navigationFlow.Handle(navController)
    ObserveLifecycle(
        onStart = ::trackSupportScreen
    )
    SupportUIContent(interactor)
}

@Composable
fun SupportUIContent(interactor: Interactor) {
    // Read here because the click handlers run outside composition and cannot read LocalContext.
    // They use it only to resolve tracking event names.
    val context = LocalContext.current
    // Modifier order matters: background, status-bar inset and bottom padding sit outside
    // verticalScroll. They stay fixed while the inner content scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(FanAppBackground)
            .statusBarsPadding()
            .padding(bottom = 48.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Closing goes through interactor.onExit, so any navigation away is left to the
            // manager.
            Button.Close({ handleExit(interactor) })
            Column(
                modifier = Modifier
                    .padding(start = 8.dp, end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.support_header),
                        color = Color.White,
                        style = MaterialTheme.typography.h1,
                        modifier = Modifier.padding(
                            start = 8.dp,
                            end = 32.dp,
                            bottom = 24.dp
                        )
                    )
                }
                // Each row differs only in label and handler, and the trailing false argument is
                // the same for all three.
                RowButton(
                    stringResource(R.string.support_recent_purchases),
                    { handleCommerceLink(context, interactor) },
                    false
                )
                RowButton(
                    stringResource(R.string.support_fanapp),
                    { handleFanAppLink(context, interactor) },
                    false
                )
                RowButton(
                    stringResource(R.string.support_sportsbook),
                    { handleSportsbookLink(context, interactor) },
                    false
                )
            }
        }
        // The four callbacks are positional and must follow ProfileFooter's parameter order: game
        // rules, privacy policy, terms of use, privacy choices.
        ProfileFooter(
            { handleGameRules(interactor) },
            { handlePrivacyPolicy(interactor) },
            { handleTermsOfUse(interactor) },
            { handlePrivacyChoices(interactor) }
        )
    }
}

/**
 * Runs on every onStart, so returning to this screen, for example from background, logs another
 * support screen view.
 */
private fun trackSupportScreen() {
    trackNavScreen(AnalyticsScreen.SUPPORT_VIEW)
}

/**
 * This and the next three handlers only forward to the interactor, logging no analytics event,
 * unlike the link handlers.
 */
private fun handlePrivacyPolicy(interactor: Interactor) {
    interactor.onPrivacyPolicy()
}

private fun handleTermsOfUse(interactor: Interactor) {
    interactor.onTermsOfUse()
}

private fun handlePrivacyChoices(interactor: Interactor) {
    interactor.onPrivacyChoices()
}

private fun handleExit(interactor: Interactor) {
    interactor.onExit()
}

/**
 * The event is logged before the interactor call, so a tap is tracked whatever
 * onSupportLinkClicked then does with the link.
 */
private fun handleCommerceLink(context: Context, interactor: Interactor) {
    val event = context.getString(R.string.track_support_commerce)
    trackEvent(event)
    interactor.onSupportLinkClicked(SupportConfig.commerceLink)
}

/**
 * Same track-then-forward order as the commerce handler, with its own event name and
 * SupportConfig.fanappLink.
 */
private fun handleFanAppLink(context: Context, interactor: Interactor) {
    val event = context.getString(R.string.track_support_fanapp)
    trackEvent(event)
    interactor.onSupportLinkClicked(SupportConfig.fanappLink)
}

/**
 * Same pattern again, using the sportsbook knowledge link and its tracking string.
 */
private fun handleSportsbookLink(context: Context, interactor: Interactor) {
    val event = context.getString(R.string.track_support_sbk_knowledgelink)
    trackEvent(event)
    interactor.onSupportLinkClicked(SupportConfig.sbkKnowledgeLink)
}

/**
 * Plain delegate like the other footer handlers; game rules logs no event here.
 */
private fun handleGameRules(interactor: Interactor) {
    interactor.onGameRules()
}
