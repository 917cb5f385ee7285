/*
 * Lays out a full-screen, scrollable page for collecting personal details. The top holds a close
 * button, a title, an optional subtitle, caller-supplied fields and an optional error line. The
 * bottom holds a next button and a privacy policy link. The nullable alert state drives the
 * layout: when it is non-null the background turns black and the bottom row is dropped. The title
 * block is always passed to handle along with a remembered snackbar host and the alert handler.
 * The next button shows a spinner or its label according to the loading state, while enabled alone
 * decides whether it can be tapped.
 */
package com.welbezo.fanapp.home.pii

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welbezo.fanapp.R
import com.welbezo.fanapp.core.domain.log.logDebugRemotely
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.theme.errorRed
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.handle

/**
 * The subtitle defaults to an empty string, which isNullOrEmpty treats like null, so leaving it
 * out shows no subtitle line.
 */
@Composable
fun BasePiiPage(
    state: AlertState?,
    alertHandler: AlertState.Handler,
    onNext: () -> Unit,
    onExit: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    enabled: Boolean,
    title: String,
    errorMessage: String?,
    piiButtonState: PiiUIManager.PiiLoadingState,
    subtitle: String? = "",
    nextButtonText: String,
    content: @Composable () -> Unit,
){
    // for snackbars
    val snackbarHostState = remember { SnackbarHostState() }

    // The background or gradient is applied before the status bar, scroll and inset paddings, so
    // it covers the status bar area as well as the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .then(if (state != null)
                Modifier.background(Color.Black)
            else Modifier
                .paint(
                    painterResource(R.drawable.blue_black_gradient_bg),
                    contentScale = ContentScale.FillBounds
                ))
            .statusBarsPadding().verticalScroll(rememberScrollState()).imePadding()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 15.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .imePadding(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The close button sits outside the handle block, so it stays visible whether or
                // not an alert is present.
                Button.Close(
                    onClick = { onExit() },
                    padding = 0.dp
                )

                // handle is called even when state is null. The lambda carries the title,
                // subtitle, content and error line. The snackbar host is remembered, so the same
                // instance is kept across recompositions.
                state.handle(snackbarHostState, alertHandler) {
                    Text(
                        text = title,
                        color = Color.White,
                        fontSize = 44.sp
                    )

                    if (!subtitle.isNullOrEmpty()) {
                        Text(
                            text = subtitle,
                            color = Color.White,
                            fontSize = 16.sp
                        )
                    }

                    content()

                    if (errorMessage != null) {
                        // This runs during composition, so it logs again on every recomposition
                        // while errorMessage is non-null, not just once per distinct error.
                        logDebugRemotely(errorMessage)
                        Text(text = errorMessage, color = errorRed)
                    }
                }
            }
        }
        // The next button and privacy link are composed only when there is no alert state.
        if (state == null) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Tapping depends only on enabled. A Loading state changes only what the
                    // button shows, so onNext still fires during loading unless the caller also
                    // passes enabled as false.
                    Button.Positive(
                        modifier = Modifier.padding(16.dp),
                        onClick = { onNext() },
                        enabled = enabled,
                    ) {
                        // A new transition runs each time piiButtonState changes to an unequal
                        // value. For example, going from Loaded to Loading swaps the label text
                        // for a 16dp black spinner with a 2dp stroke.
                        AnimatedContent(targetState = piiButtonState, label = "Pii next button") {
                            when (it) {
                                is PiiUIManager.PiiLoadingState.Loaded -> with(Button) { ButtonText(text = nextButtonText) }
                                is PiiUIManager.PiiLoadingState.Loading -> CircularProgressIndicator(
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .size(16.dp),
                                    strokeWidth = 2.dp,
                                    color = Color.Black
                                )
                            }
                        }
                    }

                    TextButton(onClick = { onPrivacyPolicy() }) {
                        Text(text = "Privacy Policy")
                    }
                    // Keeps a 16dp gap below the privacy link at the bottom of the scrollable
                    // column.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}
