/*
 * Requests the notification permission from Compose and, when notifications turn out to be
 * allowed, records that in analytics and enables push through the Marketing Cloud SDK. On Android
 * 13 and later, an existing grant is reported straight away. When a rationale is due, a yes/no
 * dialog comes first; otherwise the system request is launched directly. The permission-result
 * callback records either outcome and then calls onGranted, so onGranted also runs after a denial.
 * Below Android 13 nothing is asked, and the enabled status is reported together with the
 * onGranted call.
 */
package com.welbezo.fanapp.notifications

import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.design.system.dialog.SimpleAlertDialog
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import kotlinx.coroutines.launch
import kotlin.collections.mapOf

/**
 * onGranted defaults to a no-op and also fires after a denial or dialog dismissal, so callers can
 * use it to continue but not as proof that permission was given.
 */
@Suppress("DEPRECATION")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationPrompt(onGranted: () -> Unit = {}) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val context = LocalContext.current
        // Both dialog buttons set this flag to false, so the rationale dialog disappears after one
        // answer for as long as this state is remembered.
        val openDialog = remember { mutableStateOf(true) }
        val scope = rememberCoroutineScope()
        val permissionState =
            rememberPermissionState(
                permission = android.Manifest.permission.POST_NOTIFICATIONS,
                onPermissionResult = { granted ->
                    if (granted) {
                        // Read only for its side effect: when notifications are on and no channel
                        // exists yet, the getter creates the default channel before push is
                        // enabled.
                        context.areNotificationsEnabled
                        reportEnabledAndEnablePush(context)
                    } else {
                        // A denial is recorded as enabled=false and push is left untouched, but
                        // onGranted below still runs.
                        trackEvent(
                            context.getString(R.string.track_notification_status),
                            mapOf("enabled" to "false"),
                        )
                    }
                    onGranted()
                },
            )
        // The event, the push enable and onGranted run once when this branch enters composition,
        // not on each recomposition while granted.
        if (permissionState.status.isGranted) {
            LaunchedEffect(Unit) {
                // Same side-effect read as in the result callback, so the default channel exists
                // before push is enabled on the already-granted path.
                context.areNotificationsEnabled
                reportEnabledAndEnablePush(context)
                onGranted()
            }
        } else {
            val revokePermission = false
            if (openDialog.value) {
                // This is true after the user has denied once but not chosen to stop being asked,
                // and only then does the app show its own explanation dialog before the system
                // prompt.
                if (permissionState.status.shouldShowRationale) {
                    SimpleAlertDialog(
                        stringResource(R.string.notification_ask_title),
                        stringResource(R.string.notification_ask_body),
                        onConfirm = {
                            permissionState.launchPermissionRequest()
                            openDialog.value = false
                        },
                        onDismiss = {
                            context.logDebug("Notification Dismissed")
                            trackEvent(
                                context.getString(R.string.track_notification_status),
                                mapOf("enabled" to "false"),
                            )
                            onGranted()
                            openDialog.value = false
                        },
                        dismissible = !revokePermission,
                        confirmText = stringResource(id = R.string.notification_dialog_generic_yes),
                        dismissText = stringResource(id = R.string.notification_dialog_generic_no),
                    )
                } else {
                    // SideEffect runs after composition commits, so the request is launched from
                    // the remembered scope rather than during composition itself.
                    SideEffect {
                        scope.launch { permissionState.launchPermissionRequest() }
                    }
                }
            }
        }
    } else {
        // Below Android 13 no runtime permission is needed, so enabled is reported without
        // checking whether the user turned notifications off, once when this enters composition.
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            reportEnabledAndEnablePush(context)
            onGranted()
        }
    }
}

/** Reports notifications as enabled and turns push on in the Marketing Cloud SDK. */
private fun reportEnabledAndEnablePush(context: Context) {
    trackEvent(
        context.getString(R.string.track_notification_status),
        mapOf("enabled" to "true"),
    )
    // Push is enabled inside the callback that requestSdk hands the instance to, which may run
    // later than the tracking call above.
    SFMCSdk.requestSdk { sdk ->
        sdk.mp { pushModuleInterface -> pushModuleInterface.pushMessageManager.enablePush() }
    }
}
