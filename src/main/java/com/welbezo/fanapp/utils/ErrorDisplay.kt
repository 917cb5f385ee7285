/*
 * Routes a nullable AlertState to one of three error presentations, with actions reported back
 * through AlertState.Handler. handle picks the presentation by subtype. Dialog and snackbar alerts
 * draw the caller's content underneath. A full-screen alert replaces the content and logs an
 * analytics screen view each time it resumes. With no alert, it draws the content and reports a
 * dismissal, so the caller stays in charge of clearing or replacing the alert state.
 */
package com.welbezo.fanapp.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.design.system.R as FbgR
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.dialog.SimpleAlertDialog
import com.welbezo.fanapp.design.system.icon.RetryCheck
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.H3
import com.welbezo.fanapp.design.theme.P2
import com.welbezo.fanapp.design.theme.white25

/**
 * Shows the alert described by [state] as a dialog, a snackbar or a full-screen error.
 * [content] is drawn in every case except the full-screen error.
 */
@Composable
fun AlertState?.handle(
    snackbarHostState: SnackbarHostState,
    alertHandler: AlertState.Handler,
    content: @Composable () -> Unit,
) {
    val handler = alertHandler
    when (val state = this) {
        is AlertState.Dialog -> {
            content()
            // A null dialog title becomes an empty string. The confirm button and an outside
            // dismissal both call onAlertDismiss, so the handler cannot tell them apart.
            ErrorDialog(
                title = state.title ?: "",
                message = state.message,
                onDismiss = handler::onAlertDismiss,
                actionText = state.actionText,
            )
        }
        is AlertState.Snackbar -> {
            content()
            ErrorSnackbar(
                message = state.message,
                hostState = snackbarHostState,
                duration = state.duration,
            )
        }
        is AlertState.FullScreenAlert -> {
            val analyticsText = state.data.analyticsText
            val analyticsSource = state.analyticsSource

            // content is not called in this branch, so the error takes over the whole area.
            // CheckSettings alerts are tracked as the OFFLINE screen and every other full-screen
            // alert as RETRY.
            ErrorFullScreen(
                message = state.message,
                title = state.data.title,
                actionText = state.data.actionText,
                analyticsText = analyticsText,
                analyticsSource = analyticsSource,
                analyticsScreen = if (state is AlertState.CheckSettings) AnalyticsScreen.OFFLINE else AnalyticsScreen.RETRY,
            ) {
                // The state itself is passed back so the handler knows which alert's action was
                // pressed.
                handler.onAlertAction(state)
            }
        }
        // onAlertDismiss runs in every composition of this branch, not only when an alert goes
        // away, so the handler should tolerate repeated calls.
        null -> {
            content()
            handler.onAlertDismiss()
        }
    }
}

@Composable
fun ErrorDialog(
    title: String,
    message: String,
    onDismiss: () -> Unit,
    actionText: String?,
) {
    // With no action text, the generic OK label from the design system is used.
    val confirm = actionText ?: stringResource(FbgR.string.dialog_generic_ok)
    SimpleAlertDialog(
        title = title,
        confirmText = confirm,
        msg = message,
        onConfirm = onDismiss,
        onDismiss = onDismiss,
    )
}

@Composable
fun ErrorFullScreen(
    message: String,
    title: String,
    actionText: String,
    analyticsText: String,
    analyticsSource: String,
    analyticsScreen: AnalyticsScreen,
    onAction: () -> Unit,
) {
    // The property key is resolved here because stringResource is composable and cannot be read
    // inside the onResume lambda.
    val shownReasonKey =
        stringResource(R.string.track_full_screen_error_view_shown_reason)
    // Tracking runs on resume rather than on first composition, so coming back to this screen, for
    // example from the background, logs another view with the same reason and source.
    ObserveLifecycle(
        onResume = {
            trackNavScreen(
                screen = analyticsScreen,
                properties = mapOf(
                    shownReasonKey to analyticsText,
                    "from" to analyticsSource,
                ),
            )
        },
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // No content description, because the title and message below carry the meaning for
            // accessibility.
            Icon(
                imageVector = RetryCheck.VectorIcon(),
                contentDescription = null,
            )
            Text(
                text = title,
                color = Color.White,
                textAlign = TextAlign.Center,
                style = H3,
            )
            Text(
                text = message,
                color = Color.White,
                textAlign = TextAlign.Center,
                style = P2,
            )

            // The outlined button sits 16dp lower than the other items, adding to the column's
            // 16dp spacing.
            Button.Outlined(
                onClick = onAction,
                modifier = Modifier.padding(top = 16.dp),
                borderColor = white25,
            ) {
                Text(
                    text = actionText,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
fun ErrorSnackbar(
    message: String,
    hostState: SnackbarHostState,
    duration: SnackbarDuration,
) {
    // Keyed on message, so a new message cancels the running effect and shows the new text. A
    // recomposition with the same message does not show it again, and a change to duration alone
    // does not restart it. showSnackbar suspends until the snackbar is dismissed or times out.
    LaunchedEffect(message) {
        hostState.showSnackbar(
            message = message,
            actionLabel = null,
            withDismissAction = false,
            duration = duration,
        )
    }
}

@FbgPreviews
@Composable
fun ErrorDialogPreview() = PreviewBox {
    ErrorDialog(title = "title", message = "message", actionText = "action", onDismiss = {})
}

@FbgPreviews
@Composable
fun ErrorRetryScreenPreview() = PreviewBox {
    ErrorFullScreen(
        title = "title",
        message = "message",
        actionText = "actionText",
        analyticsText = "analyticsText",
        analyticsSource = "analyticsSource",
        analyticsScreen = AnalyticsScreen.OFFLINE,
        onAction = {},
    )
}

@FbgPreviews
@Composable
fun ErrorSnackbarPreview() {
    // The host state is remembered so it survives recomposition of the preview.
    val snackbarHostState = remember { SnackbarHostState() }
    PreviewBox {
        ErrorSnackbar(message = "Toast Message", hostState = snackbarHostState, duration = SnackbarDuration.Short)
    }
}
