/*
 * Shows the email verification screen and routes the user's taps back to a view model. The
 * destination object builds the screen, which collects the ui manager's state flow, passes its
 * navigation flow to Handle, and picks one of three views: the app loader while loading, a success
 * notice once the email is verified, or a "check your inbox" notice with a resend button. Exit and
 * resend taps go to the ui manager's interactor. The 30 second resend cooldown is kept only in
 * local Compose state.
 */
package com.welbezo.fanapp.home.emailverify

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.core.domain.log.logDebugRemotely
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.icon.Chevron
import com.welbezo.fanapp.design.system.loading.LoadingScreen
import com.welbezo.fanapp.design.theme.FanAppBackground
import com.welbezo.fanapp.design.theme.white15
import com.welbezo.fanapp.design.theme.white75
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.navigation.NavDestination

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.compose.koinViewModel

/**
 * The email verification bottom sheet.
 */
object EmailVerifyUI : NavDestination("EmailVerifyUI") {
    /**
     * The view model is not passed here, so the screen falls back to its default parameter and
     * Koin supplies the EmailVerifyViewModel.
     */
    override val uiConstructor: @Composable (NavController) -> Unit
        get() = { navController -> EmailVerifyUI(navController) }
}

@Composable
fun EmailVerifyUI(navController: NavController, model: EmailVerifyViewModel = koinViewModel()) {
    val uiManager = model.uiManager
    // Until the flow emits, the screen renders startingState, so the first frame reflects those
    // starting values rather than fetched data.
    val uiFlow = uiManager.uiFlow.collectAsState(uiManager.startingState)
    val isValidEmail = uiFlow.value.isEmailVerified
    Handle(uiManager.navigationFlow, navController)

    // This call runs during composition, so it fires again on every recomposition while
    // errorMessage stays non-null, not just once per new message.
    uiFlow.value.errorMessage?.let { message: String ->
        uiFlow.logDebugRemotely(message = message)
    }

    trackNavScreen(AnalyticsScreen.EMAIL_VERIFY_UI)
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = FanAppBackground),
    ) {
        // Loading takes priority: while loading is true neither the verified nor the sent view is
        // shown, whatever isEmailVerified holds.
        if (uiFlow.value.loading) {
            // use app's default loader screen
            LoadingScreen()
        } else {
            if (isValidEmail) {
                ValidEmailNotification(
                    onExit = { uiManager.interactor.onExit() },
                )
            } else {
                // The email is passed through as is; an empty string makes the sent view show its
                // fallback message instead of the address.
                EmailVerificationSent(
                    onExit = { uiManager.interactor.onExit() },
                    email = uiFlow.value.email,
                    resendEmail = {
                        uiManager.interactor.resendEmail()
                    }
                )
            }
        }
    }
}

@Composable
fun EmailVerificationSent(onExit: () -> Unit, email: String, resendEmail: () -> Unit) {
    // Held with remember, so the flag survives recomposition but starts again at true whenever
    // this composable leaves and re-enters composition.
    var isButtonEnabled by remember { mutableStateOf(true) }
    // The scope is tied to this composable's place in composition; if the composable leaves, the
    // pending re-enable coroutine is cancelled along with it.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(top = 8.dp),
    ) {
        Column(
            modifier =
                Modifier
                    .padding(start = 10.dp),
        ) {
            // clickable comes after padding(5.dp), so the tap area is the icon itself, not the 5dp
            // ring of white15 background around it.
            Icon(
                imageVector = Chevron.left,
                contentDescription = "Back Icon",
                modifier =
                    Modifier
                        .clip(CircleShape)
                        .background(white15)
                        .align(Alignment.Start)
                        .padding(5.dp)
                        .clickable(
                            onClickLabel = "close",
                            onClick = { onExit() },
                        ),
                tint = Color.White,
            )
        }
        Spacer(modifier = Modifier.size(200.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Background is applied before padding(30.dp) and size(20.dp), so the circle is 20 +
            // 2×30 = 80dp across with a 20dp glyph centred in it.
            Icon(
                painter = painterResource(id = R.drawable.inbox_icon),
                contentDescription = "Inbox Icon",
                modifier =
                    Modifier
                        .clip(CircleShape)
                        .background(white15)
                        .padding(30.dp)
                        .size(20.dp),
                tint = Color.White,
            )
            Text(
                text = stringResource(id = R.string.check_email),
                color = Color.White,
                style = MaterialTheme.typography.h1,
            )
            Text(
                text = if (email.isNotEmpty()) stringResource(id = R.string.email_sent_msg) + " $email" else stringResource(id = R.string.email_sent_msg_bad_email),
                color = white75,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
            Spacer(modifier = Modifier.size(50.dp))
            Text(
                text = stringResource(id = R.string.didnt_get_email),
                color = white75,
                style = MaterialTheme.typography.body1,
            )
            // The flag is checked inside onClick as well as passed to enabled, and it is cleared
            // before resendEmail runs. A second tap that lands before recomposition disables the
            // button therefore sends nothing.
            Button.Negative(
                onClick = {
                    if (isButtonEnabled) {
                        isButtonEnabled = false
                        resendEmail()
                        // re-enable resending after 30 seconds
                        coroutineScope.launch {
                            // 30_000 ms is 30 seconds. Until it elapses the button stays disabled,
                            // and each accepted tap starts its own fresh 30 second wait.
                            delay(30_000)
                            isButtonEnabled = true
                        }
                    }
                },
                modifier =
                    Modifier
                        .padding(all = 12.dp)
                        .fillMaxWidth(fraction = 0.6f),
                enabled = isButtonEnabled,
            ) {
                Text(text = "Resend Email")
            }
        }
    }
}

/**
 * Shown once the email is verified. It uses the same layout as the sent view but with a close icon
 * and a check mark, and its only action is onExit.
 */
@Composable
fun ValidEmailNotification(onExit: () -> Unit) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(top = 8.dp),
    ) {
        Column(
            modifier =
                Modifier
                    .padding(start = 10.dp),
        ) {
            // As in the sent view, the clickable area excludes the 5dp padding, and a tap calls
            // onExit.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Icon",
                modifier =
                    Modifier
                        .clip(CircleShape)
                        .background(white15)
                        .align(Alignment.Start)
                        .padding(5.dp)
                        .clickable(
                            onClickLabel = "close",
                            onClick = { onExit() },
                        ),
                tint = Color.White,
            )
        }
        Spacer(modifier = Modifier.size(200.dp))
        Column(
            modifier = Modifier.padding(horizontal = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Same 80dp circle as the inbox icon: a 20dp check plus 30dp padding on each side over
            // the white15 background.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "Checkbox Icon",
                modifier =
                    Modifier
                        .clip(CircleShape)
                        .background(white15)
                        .padding(30.dp)
                        .size(20.dp),
                tint = Color.White,
            )
            Text(
                text = stringResource(id = R.string.youre_all_set),
                color = Color.White,
                style = MaterialTheme.typography.h1,
            )
            Text(
                text = stringResource(id = R.string.email_verified_msg),
                color = white75,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}
