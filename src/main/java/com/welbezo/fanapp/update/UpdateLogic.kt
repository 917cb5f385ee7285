/*
 * Starts an app update either through Google Play's in-app update flow or by opening a fallback
 * URL. checkAppUpdateStore picks the route: builds whose package name contains the internal
 * package string go straight to the URL, while others query AppUpdateManager asynchronously and
 * either hand off to showPlaystoreAppUpdate or fall back to the URL. triggerInappUpdateCheck runs
 * the same query but does nothing when no update is found. The launcher passed in receives the
 * outcome of the update flow.
 */
package com.welbezo.fanapp.update

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.welbezo.fanapp.R
import com.welbezo.fanapp.utils.handleExternalUriIntent
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

fun checkAppUpdateStore(
    context: Context,
    appUpdateManager: AppUpdateManager,
    isOptional: Boolean,
    result: ActivityResultLauncher<IntentSenderRequest>,
) {
    // Substring match, so a package name that merely contains the internal package string, such as
    // one with an added suffix, also takes the URL route without asking Play.
    val isDeferredUpdate: Boolean = context.packageName.contains(context.getString(R.string.fanapp_internal_app_package))
    if (isDeferredUpdate) {
        Uri.parse(context.getString(R.string.app_update_fallback_url)).handleExternalUriIntent(context)
    } else {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Only a success listener is attached, so if the query fails, neither the update flow nor
        // the fallback URL is started.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // The in-progress state is accepted too, so an update that was already started is
                // resumed through the same flow.
                showPlaystoreAppUpdate(
                    appUpdateManager = appUpdateManager,
                    appUpdateInfo = appUpdateInfo,
                    isOptional = isOptional,
                    result = result,
                )
            } else {
                Uri.parse(context.getString(R.string.app_update_fallback_url)).handleExternalUriIntent(context)
            }
        }
    }
}

fun showPlaystoreAppUpdate(
    appUpdateManager: AppUpdateManager,
    appUpdateInfo: AppUpdateInfo,
    isOptional: Boolean = true,
    result: ActivityResultLauncher<IntentSenderRequest>,
) {
    // isOptional true maps to FLEXIBLE and false to IMMEDIATE, so callers that omit it get
    // FLEXIBLE.
    appUpdateManager.startUpdateFlowForResult(
        // Pass the info returned by 'getAppUpdateInfo()'.
        appUpdateInfo,
        result,
        // an activity result launcher registered via registerForActivityResult
        AppUpdateOptions.newBuilder(if (isOptional) AppUpdateType.FLEXIBLE else AppUpdateType.IMMEDIATE)
            .build(),
    )
}

fun AppUpdateManager.triggerInappUpdateCheck(
    result: ActivityResultLauncher<IntentSenderRequest>,
) {
    val appUpdateManager = this
    val appUpdateInfoTask = appUpdateManager.appUpdateInfo
    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // Unlike checkAppUpdateStore, this has no fallback URL, and isOptional is left at its
            // default, so the flow is always FLEXIBLE.
            showPlaystoreAppUpdate(appUpdateManager = appUpdateManager, appUpdateInfo = appUpdateInfo, result = result)
        }
    }
}
