/*
 * Shows a shop sign-in prompt as a full-screen dialog whose card slides up from the bottom over a
 * tinted backdrop. Three remembered flags drive it: two run the backdrop fade and the card slide,
 * and closedEffect starts the close path. A launch effect turns both animations on when the dialog
 * content first composes. Each exit turns them off, waits 200 ms for the exit animations, then
 * calls the callback for that exit. Login and sign-up run that sequence in renderScope coroutines,
 * while every other exit only sets closedEffect and lets the keyed effect run it.
 */
package com.welbezo.fanapp.home.shop

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.welbezo.fanapp.R
import com.welbezo.fanapp.design.system.base.Spacer
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.black15
import com.welbezo.fanapp.design.theme.fanAppGradiantBlue
import com.welbezo.fanapp.design.theme.H3
import com.welbezo.fanapp.design.theme.P1
import com.welbezo.fanapp.design.theme.P2_Center
import com.welbezo.fanapp.design.theme.compose.FbgTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A bottom sheet dialog with three exits. Login calls onLogin and sign-up calls onCreateAccount.
 * The close button, the guest row, backdrop taps and system dismissal all go through closedEffect
 * to onGuest.
 */
@SuppressLint("RememberReturnType")
@Composable
fun ShopLoginDialog(
    cancelable: Boolean = true,
    onLogin: () -> Unit = {},
    onCreateAccount: () -> Unit = {},
    onGuest: () -> Unit = {}
) {
    // Drives the backdrop tint: true fades toward black15 and false fades back to transparent. It
    // starts false so the first frame is clear and the fade-in can be seen.
    var animateBackgroundColor by remember { mutableStateOf(false) }
    // Feeds the AnimatedVisibility below. It starts false, so the card begins hidden and slides in
    // only when the launch effect flips it.
    var animateCardVisible by remember { mutableStateOf(false) }
    // Every exit other than login and sign-up sets this to true. It is the key of the close
    // effect, so setting it again while it is already true does not restart that effect, and
    // repeated taps during the wait still give one onGuest call.
    var closedEffect by remember { mutableStateOf(false) }
    // Interpolates from the current colour to the new target over 200 ms whenever
    // animateBackgroundColor flips: transparent to black15 on open, and back on close. drawBehind
    // reads it on each frame.
    val animatedColor by animateColorAsState(
        targetValue = if (animateBackgroundColor) black15 else Color.Transparent,
        animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
        label = "color"
    )

    // Scope for the login and sign-up sequences, which start from click handlers rather than from
    // an effect. Compose cancels it when ShopLoginDialog leaves composition.
    val renderScope = rememberCoroutineScope()
    FbgTheme {
        // enterDuration is both the slide length and the wait before any callback. exitDuration is
        // used only as the start delay of the slide-in.
        val enterDuration = 200
        val exitDuration = 100
        // Dismiss requests only set closedEffect, so back press and outside taps still play the
        // close animation before onGuest. With cancelable false, neither gesture reaches here.
        // usePlatformDefaultWidth is off so the sheet can span the full screen width.
        Dialog(
            onDismissRequest = { closedEffect = true },
            properties = DialogProperties(
                dismissOnBackPress = cancelable,
                dismissOnClickOutside = cancelable,
                usePlatformDefaultWidth = false
            )
        ) {
            // Key prevents coroutines from cancelling on recomposition
            LaunchedEffect(true) {
                animateBackgroundColor = true
                animateCardVisible = true
                closedEffect = false
            }
            // Plays the close animation before handing the dismissal back
            LaunchedEffect(closedEffect) {
                // The effect also runs once with false when the content first composes, so this
                // guard keeps the opening from firing onGuest.
                if (closedEffect) {
                    animateBackgroundColor = false
                    animateCardVisible = false
                    // Waits 200 ms, the length of both the slide-out and the backdrop fade, so
                    // onGuest fires only once the card is off screen.
                    delay(enterDuration.toLong())
                    onGuest()
                }
            }
            // Full-screen backdrop. drawBehind comes before systemBarsPadding, so the tint also
            // covers the area under the system bars, while the tap target and the card stay inside
            // the insets. Arrangement.Bottom pins the card to the lower edge.
            Column (
                modifier = Modifier
                    .fillMaxSize()
                    .drawBehind { drawRect(animatedColor) }
                    .systemBarsPadding()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { closedEffect = true },
                verticalArrangement = Arrangement.Bottom,
            ) {
                // Both slides use the card's full height as the offset, so the card starts and
                // ends just below the bottom of the padded area. On open, the slide waits 100 ms
                // and then runs for 200 ms, ending at 300 ms, while the backdrop fade ends at 200
                // ms. On close, both run for 200 ms with no delay.
                AnimatedVisibility(
                    visible = animateCardVisible,
                    enter = slideInVertically(
                        animationSpec = tween(durationMillis = enterDuration, delayMillis = exitDuration, easing = FastOutSlowInEasing),
                    ) { initialOffsetY ->
                        initialOffsetY
                    },
                    exit = slideOutVertically(
                        animationSpec = tween(durationMillis = enterDuration, easing = FastOutSlowInEasing),
                    ) { initialOffsetY ->
                        initialOffsetY
                    }
                ) {
                    // The card is rounded only at its top corners and filled with a vertical
                    // gradient from fanAppGradiantBlue at the top to black at the bottom.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        fanAppGradiantBlue,
                                        Color.Black
                                    )
                                )
                            )
                            // Swallows taps so they don't reach the backdrop
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {},
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // Right-aligns the close button inside a row padded 16 dp at the start,
                        // top and end.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            horizontalArrangement = Arrangement.End
                        ) {
                            // Closes through closedEffect, so it ends in onGuest like the
                            // backdrop.
                            Button.Close({ closedEffect = true }, padding = 0.dp)
                        }
                        Text(
                            text = stringResource(R.string.shop_login_dialog_title),
                            modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
                            color = Color.White,
                            style = H3
                        )
                        // The body's 48 dp bottom padding sets the gap between the text block and
                        // the button stack.
                        Text(
                            text = stringResource(R.string.shop_login_dialog_body),
                            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 48.dp),
                            color = Color.White,
                            style = P1
                        )
                        // Centres both buttons and the guest row horizontally. Each button has 24
                        // dp side padding, and an 8 dp spacer separates them.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Bottom,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Button.Positive(
                                {
                                    // The same hide-then-wait sequence as the close path, but this
                                    // one ends in onLogin. renderScope is tied to this
                                    // composable, so the delayed callback runs only while it stays
                                    // composed.
                                    renderScope.launch {
                                        // Clearing both flags starts the same reverse animations
                                        // as the close effect. The flags stay false afterwards, so
                                        // the card stays hidden unless the launch effect runs
                                        // again.
                                        animateBackgroundColor = false
                                        animateCardVisible = false
                                        delay(enterDuration.toLong())
                                        onLogin()
                                    }
                                },
                                Modifier.padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp),
                                true
                            ) {
                                Text(stringResource(R.string.shop_login_dialog_login_button))
                            }
                            Spacer(8.dp)
                            Button.Negative(
                                {
                                    // Same 200 ms hide-then-wait as login, ending in
                                    // onCreateAccount instead.
                                    renderScope.launch {
                                        animateBackgroundColor = false
                                        animateCardVisible = false
                                        delay(enterDuration.toLong())
                                        onCreateAccount()
                                    }
                                },
                                Modifier.padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp),
                                true
                            ) {
                                Text(stringResource(R.string.shop_login_dialog_registration_button))
                            }
                            // The guest option takes the same close path and ends in onGuest.
                            // The padding comes after clickable, so the whole padded area responds
                            // to taps.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { closedEffect = true }
                                    .padding(32.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(R.string.shop_login_dialog_guest_button),
                                    textAlign = TextAlign.Center,
                                    style = P2_Center
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@FbgPreviews
@Composable
fun ShopLoginDialogPreview() {
    PreviewBox {
        // cancelable is passed as false, so this dialog ignores back press and outside taps at the
        // window level. All three callbacks are no-ops.
        ShopLoginDialog(
            false,
            onLogin = {},
            onCreateAccount = {},
            onGuest = {},
        )
    }
}
