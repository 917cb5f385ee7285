/*
 * Draws the screen where a user chooses between signing in and creating an account. The composable
 * gets its manager from the Koin-provided AuthViewModel, collects its state, passes its navigation
 * flow to the controller, and hands state and interactor to a private content function. Every
 * action, whether close, back, sign-in, sign-up or privacy policy, goes through the interactor,
 * and the screen never navigates by itself.
 */
package com.welbezo.fanapp.home.auth

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.config.AuthConfig
import com.welbezo.fanapp.core.domain.log.logDebugRemotely
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.theme.white75
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.navigation.NavDestination
import org.koin.androidx.compose.koinViewModel

/**
 * Binds the route AuthOptions to the composable below. AuthNavGraph uses its fullRoute as the
 * start destination, and AuthDestination.Home and AuthOptions both map here.
 */
object AuthOptionsUI : NavDestination("AuthOptions") {
  override val uiConstructor: @Composable ((NavController) -> Unit)
    get() = { navController -> AuthOptionsUI(navController) }
}

@Composable
fun AuthOptionsUI(
    navController: NavController,
    model: AuthViewModel = koinViewModel(),
) {
    val authOptionsUiManager = model.authOptionsUiManager
    // startingState is used until uiFlow emits, so the first frame already has strings to draw.
    val state = authOptionsUiManager.uiFlow.collectAsState(authOptionsUiManager.startingState)
    // Navigation the manager requests, such as NavBack or SignIn, reaches the controller only
    // through this Handle call.
    authOptionsUiManager.navigationFlow.Handle(navController)
    authOptionsContent(
        state = state,
        interactor = authOptionsUiManager.interactor,
    )
}

@Composable
private fun authOptionsContent(
    state: State<AuthOptionsUIManager.State>,
    interactor: AuthOptionsUIManager.Interactor,
) {
    // The error is only logged remotely, not displayed, and the log runs again on each
    // recomposition while errorMessage stays non-null.
    state.value.errorMessage?.let { state.logDebugRemotely(it) }

    // The screen-view event carries the primer copy id from AuthConfig under a key read from
    // string resources, which ties the event to the primer text that was shown.
    trackNavScreen(
        AnalyticsScreen.AUTH_OPTIONS_UI, mapOf(
            stringResource(id = R.string.track_auth_options_copy_id) to AuthConfig.Primer.id
        )
    )

    // System back uses the same onExit as the close button, so both end in a NavBack from the
    // manager.
    BackHandler {
        with(interactor) {
            onExit()
        }
    }

    // The nested with blocks bring the Strings fields and the interactor callbacks into scope
    // without qualifiers.
    with(state.value.strings) {
        with(interactor) {
            // The gradient is painted before statusBarsPadding, so it also covers the area under
            // the status bar. The 8dp padding comes after verticalScroll, so it scrolls with the
            // content.
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .paint(
                        painterResource(id = R.drawable.blue_black_gradient_bg),
                        contentScale = ContentScale.FillBounds
                    )
                    .statusBarsPadding()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        8.dp
                    )
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Zero padding keeps the close button on the column's outer 8dp edge,
                        // while the title and the options block each add their own 8dp.
                        Button.Close(
                            onClick = { with(interactor) { onExit() } },
                            padding = 0.dp,
                        )
                    }

                    Text(
                        text = title,
                        modifier = Modifier.padding(8.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.h1,
                    )

                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.padding(8.dp)
                    ) {
                        Text(
                            text = subtitle,
                            color = white75,
                            style = MaterialTheme.typography.h4,
                        )

                        Spacer(Modifier.height(24.dp))

                        Text(
                            text = signInPrompt,
                            color = white75,
                            style = MaterialTheme.typography.body1,
                        )

                        // Sign-in uses the Negative style and sign-up the Positive style, and each
                        // callback logs an analytics event in the manager before it navigates.
                        Button.Negative(
                            onClick = { onSignIn() },
                        ) {
                            with(Button) { ButtonText(signInButtonText) }
                        }

                        Spacer(Modifier.height(24.dp))

                        Text(
                            signUpPrompt,
                            color = white75,
                            style = MaterialTheme.typography.body1,
                        )

                        Button.Positive(
                            onClick = { onSignUp() },
                        ) {
                            with(Button) { ButtonText(signUpButtonText) }
                        }
                    }
                }

                // The footer holds only the privacy policy link, whose label is a fixed string
                // resource rather than part of State.Strings.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(bottom = 16.dp),
                ) {
                    TextButton(onClick = { onPrivacyPolicy() }) {
                        Text(
                            text = stringResource(id = R.string.footer_privacy_policy),
                            color = white75,
                            style = MaterialTheme.typography.body2,
                        )
                    }
                }
            }
        }
    }
}
