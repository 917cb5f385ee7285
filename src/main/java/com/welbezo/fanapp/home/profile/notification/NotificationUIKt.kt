/*
 * Renders the notification settings screen: a master communications switch and two switches for
 * marketing app notifications and marketing emails. NotificationUI gets its manager from the view
 * model, collects the manager's state flow, connects the navigation flow and, on every resume,
 * refetches preferences and logs a screen view. NotificationUIContent draws from that state and
 * sends each change back through interactor.updatePreferences as a full PreferencesOptIn pair. The
 * master switch is local Compose state rather than manager state: it starts on if either
 * preference is on, is turned on whenever any preference becomes enabled, and controls whether the
 * two child switches are enabled.
 */
@file:JvmName("NotificationUIKt")

package com.welbezo.fanapp.home.profile.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.switch_.SwitchItem
import com.welbezo.fanapp.design.theme.P2_SemiBold
import com.welbezo.fanapp.design.theme.FanAppBackground
import com.welbezo.fanapp.design.theme.white15
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.utils.ObserveLifecycle
import org.koin.androidx.compose.koinViewModel

/**
 * The view model defaults to a Koin-injected instance, and all data and actions come through its
 * uiManager.
 */
@Composable
fun NotificationUI(navController: NavController, model: NotificationViewModel = koinViewModel()) {
    val uiManager = model.uiManager
    val interactor = uiManager.interactor
    // Until the flow emits, the screen shows uiManager.startingState, so the switches can briefly
    // show those starting values before the fetched preferences arrive.
    val state = uiManager.uiFlow.collectAsState(initial = uiManager.startingState)

    uiManager.navigationFlow.Handle(navController)
    // Fetching on resume rather than once means preferences are reloaded each time the user
    // returns to this screen, for example from the background.
    ObserveLifecycle(
        onResume = {
            interactor.fetchNotificationData()
            trackNavScreen(AnalyticsScreen.NOTIFICATION_VIEW)
        }
    )

    // The content takes only the state and interactor, so it can be composed without the view
    // model or navigation.
    NotificationUIContent(state, interactor)
}

@Composable
fun NotificationUIContent(
    state: State<NotificationUIManager.State>,
    interactor: NotificationUIManager.Interactor,
) {
    val marketingEmails = state.value.preferences.marketingEmails
    val marketingNotifications = state.value.preferences.marketingNotifications
    // remember has no key, so this initial value is read only on the first composition. If
    // startingState has both preferences off and the fetched data has emails on, the switch starts
    // false and only the LaunchedEffect below turns it on.
    val (communicationChecked, setCommunicationChecked) = remember { mutableStateOf(marketingEmails || marketingNotifications) }

    // This state ensures if either sub-pref is toggled on,
    // the parent communication switch is also toggled on.
    LaunchedEffect(key1 = state.value.preferences.hasAnyEnabled) {
        // This only ever sets the switch to true. Turning the master switch off is done solely by
        // its own onSelectedChange.
        if (state.value.preferences.hasAnyEnabled) {
            setCommunicationChecked(true)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(FanAppBackground)
            .statusBarsPadding()
            .verticalScroll(state = rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Button.Close(
            onClick = { interactor.onExit() },
            padding = 0.dp
        )

        Text(
            text = stringResource(
                R.string.notification_page_title
            ),
            modifier = Modifier.padding(top = 40.dp, bottom = 16.dp),
            color = Color.White,
            style = MaterialTheme.typography.h1
        )

        // Turning this off sends both preferences as false and then disables the children. Turning
        // it on sends nothing and only enables the child switches, so both preferences stay off
        // until one is toggled.
        SwitchItem(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            text = stringResource(
                R.string.notification_page_allow_communications
            ),
            style = P2_SemiBold,
            checked = communicationChecked,
            onSelectedChange = { isChecked ->
                if (!isChecked) {
                    // Toggle off all subscriptions
                    val updatedOptIns = NotificationUIManager.State.PreferencesOptIn(
                        marketingEmails = false,
                        marketingNotifications = false
                    )
                    interactor.updatePreferences(updatedOptIns)
                }
                setCommunicationChecked(isChecked)
            }
        )

        Divider(color = white15)

        Text(
            text = stringResource(
                R.string.notification_page_marketing
            ),
            modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
            color = Color.White,
            style = P2_SemiBold
        )

        SwitchItem(
            checked = state.value.preferences.marketingNotifications,
            text = stringResource(
                R.string.notification_page_app_notification
            ),
            onSelectedChange = { marketingNotifications ->
                val updatedOptIns = NotificationUIManager.State.PreferencesOptIn(
                    marketingEmails = marketingEmails,
                    marketingNotifications = marketingNotifications,
                )
                interactor.updatePreferences(updatedOptIns)
            },
            enabled = communicationChecked
        )
        SwitchItem(
            checked = state.value.preferences.marketingEmails,
            text = stringResource(
                R.string.notification_page_email
            ),
            onSelectedChange = { marketingEmails ->
                val updatedOptIns = NotificationUIManager.State.PreferencesOptIn(
                    marketingEmails = marketingEmails,
                    marketingNotifications = marketingNotifications,
                )
                interactor.updatePreferences(updatedOptIns)
            },
            enabled = communicationChecked
        )
    }
}
