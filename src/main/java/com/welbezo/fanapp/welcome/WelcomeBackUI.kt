/*
 * Shows a welcome-back screen that starts with a centred logo over the app background and, after a
 * 900 ms wait, animates into its full layout. WelcomeBackUI owns a single showContent flag that a
 * delayed effect flips once. That flag drives the background crossfade, the logo's move upward and
 * growth, and the reveal of the text and button area. All of these use 900 ms tweens, so they move
 * together. The back gesture calls onCancel and the button calls onButtonClick, leaving navigation
 * to the caller.
 */
package com.welbezo.fanapp.welcome

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.FanAppBackground
import com.welbezo.fanapp.design.theme.H1
import com.welbezo.fanapp.design.theme.P1
import com.welbezo.fanapp.design.theme.white75
import kotlinx.coroutines.delay

/**
 * Entry composable for the screen; both callbacks are only forwarded, never called on its own.
 */
@Composable
internal fun WelcomeBackUI(onCancel: () -> Unit, onButtonClick: () -> Unit) {
    // The constant key runs this once per entry into composition, so recompositions do not log the
    // screen again.
    LaunchedEffect(true) {
        trackNavScreen(AnalyticsScreen.WELCOME_BACK_UI)
    }
    // Intercepts system back for as long as this screen is composed, so back goes to onCancel
    // instead of the default handling.
    BackHandler { onCancel() }

    // Starts false so the first frame shows the small, centred logo; it only ever goes from false
    // to true.
    var showContent by remember { mutableStateOf(false) }

    // The 900 ms wait matches the tween lengths below, so the intro holds for one animation length
    // before everything starts moving.
    LaunchedEffect(true) {
        delay(900)
        showContent = true
    }

    BackgroundTransition(showContent, 900) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier
                .width(400.dp)
                .fillMaxHeight()) {
                // move the logo up the Y axis
                val offset = (0.2f + (LocalDensity.current.fontScale * 0.3f))
                // With fontScale 1.0, offset is 0.2 + 0.3 = 0.5; with fontScale 2.0, it is 0.8, so
                // larger text leaves more room for the content below.
                val offsetAnimation by animateFloatAsState(
                    targetValue = when (showContent) {
                        true -> offset
                        false -> 0f
                    },
                    animationSpec = tween(900),
                    label = stringResource(R.string.label_transition_to_welcome_back),
                )

                // The logo area's height fraction is 1 - offset * 0.7: it is 1.0 before the switch
                // and 0.65 at fontScale 1.0 after it, which pushes the centred logo upward.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(1 - (offsetAnimation * 0.7f))
                    .align(Alignment.TopCenter)) {
                    // The logo fills 75% of its box at first and grows to full size in step with
                    // the upward move.
                    val sizeAnimation by animateFloatAsState(
                        targetValue = when (showContent) {
                            true -> 1f
                            false -> 0.75f
                        },
                        animationSpec = tween(900),
                        label = stringResource(R.string.label_transition_to_welcome_back),
                    )
                    AppLogo(sizeAnimation)
                }

                // The content area's height fraction equals offsetAnimation, so it is zero while
                // showContent is false and grows to 0.5 at fontScale 1.0.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(offsetAnimation)
                    .align(Alignment.BottomCenter)) {
                    WelcomeBackContent(showContent, onButtonClick)
                }
            }
        }
    }
}

/**
 * Layers the animated background under the caller's content inside one full-size box with a solid
 * base colour.
 */
@Composable
private fun BackgroundTransition(showContent: Boolean, duration: Int, content: @Composable BoxScope.() -> Unit) {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = FanAppBackground)) {
        // The lambda receives the boolean target state, so the two background states fade into
        // each other over the given duration.
        Crossfade(
            targetState = showContent,
            animationSpec = tween(duration),
            label = stringResource(R.string.label_background_transition),
        ) { ComposableSingletonsWelcomeBackUIKt.backgroundImage(it) }
        // Placed after the Crossfade, so the content draws on top of the background.
        content()
    }
}

/**
 * Uses the BoxScope receiver to centre the image; aspectRatio(1f) keeps it square while the fill
 * fraction changes.
 */
@Composable
private fun BoxScope.AppLogo(sizeAnimation: Float) {
    Image(painter = painterResource(id = R.drawable.ic_launcher_foreground),
        contentDescription = stringResource(R.string.label_dalbenex_logo),
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxSize(sizeAnimation)
            .aspectRatio(1f),
        contentScale = ContentScale.FillBounds)
}

@Composable
private fun WelcomeBackContent(showContent: Boolean, onButtonClick: () -> Unit) {
    // When showContent is true, wrapContentHeight lets the column measure taller than the space it
    // is given; verticalScroll lets long text at large font scales still be reached.
    Column(modifier = Modifier
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())
        .wrapContentHeight(unbounded = showContent)
        .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // Title
        Text(text = stringResource(R.string.headline_welcome_back),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = H1)
        // Description
        Text(text = stringResource(R.string.text_welcome_back),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            color = white75,
            textAlign = TextAlign.Center,
            style = P1)

        Spacer(modifier = Modifier.height(32.dp))
        // Button
        Button.Positive(onClick = onButtonClick, content = ComposableSingletonsWelcomeBackUIKt.continueLabel)
        Spacer(modifier = Modifier.height(16.dp))
    }
}

// region PREVIEW
@FbgPreviews
@Composable
fun welcomeBackPreview() {
    // Wraps the screen in the preview container with no-op callbacks, so it renders without
    // navigation.
    PreviewBox {
        WelcomeBackUI(onCancel = {}, onButtonClick = {})
    }
}
// endregion
