/*
 * Builds the app's root screen and holds the two suspend steps whose state drives it. The caller
 * owns every MutableState passed in. handleUserSession reads the navigation flag and then releases
 * the splash screen. runUpdateAndNotificationChecks writes the dialog and prompt flags, which
 * FanAppContent reads on its next recomposition. Inside the composable, the swipe handler, the
 * bottom sheet navigator and the nav controller are built in that order, and new intents reach the
 * controller through an activity listener. The notification prompt needs navigationEnabled to be
 * true, so it can only appear after handleUserSession has set it.
 */
package com.welbezo.fanapp

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.util.Consumer
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.config.NavigationConfig.NavUI
import com.welbezo.fanapp.config.UpdateConfig
import com.welbezo.fanapp.home.HomeUI
import com.welbezo.fanapp.kotlin.data.session.InternalSessionRepository
import com.welbezo.fanapp.kotlin.data.session.Session
import com.welbezo.fanapp.navigation.rememberBottomSheetNavigator
import com.welbezo.fanapp.navigation.rememberSwipeDownHandler
import com.welbezo.fanapp.notifications.NotificationPrompt
import com.welbezo.fanapp.notifications.areNotificationsEnabled
import com.welbezo.fanapp.update.UpdateDialog
import com.welbezo.fanapp.update.checkAppUpdateStore
import com.welbezo.fanapp.welcome.WelcomeBackUI
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.get

/**
 * The fan app's screen: welcome back once, then the home shell with its bottom sheets; the update
 * dialog and the notification prompt above it when the checks ask for them.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun FanAppContent(
    activity: FanAppActivity,
    shouldShowWelcomeBack: Boolean,
    holdSplashScreenOn: MutableState<Boolean>,
    showAppUpdateDialog: MutableState<Boolean>,
    isAppUpdateOptional: MutableState<Boolean>,
    showNotificationPrompt: MutableState<Boolean>,
) {
    val swipeDownHandler = rememberSwipeDownHandler()
    // The navigator asks the swipe handler before a sheet changes state. The handler in turn needs
    // the controller, which is built from this navigator, so the controller is handed to the
    // handler afterwards rather than at construction.
    val bottomSheetNavigator = rememberBottomSheetNavigator(confirmValueChange = swipeDownHandler::onBottomSheetDisplayChanged)
    val navController = rememberNavController(bottomSheetNavigator)
    swipeDownHandler.setNavController(navController)

    // Deeplinks that reach the running activity go to the navigation graph.
    DisposableEffect(activity, navController) {
        // Each intent delivered to the already running activity goes to the controller's deep link
        // handling.
        val consumer = Consumer<Intent> { navController.handleDeepLink(it) }
        activity.addOnNewIntentListener(consumer)
        // This value is the effect's dispose result, so it is what runs when the activity or
        // controller changes or this content leaves composition.
        NewIntentListenerDisposable(activity, consumer)
    }

    // Local state switches to the home shell as soon as the welcome screen closes, without waiting
    // for the caller to change shouldShowWelcomeBack.
    var welcomeBackClosed by remember { mutableStateOf(false) }
    if (shouldShowWelcomeBack && !welcomeBackClosed) {
        // The splash screen is released here too, so the welcome screen is not left hidden behind
        // it.
        holdSplashScreenOn.value = false
        // Shown once: closing it either way stores that it was seen.
        val close = {
            welcomeBackClosed = true
            activity.appDataStore.putBoolean(activity.welcomeBackKey, true)
        }
        WelcomeBackUI(
            onCancel = close,
            onButtonClick = {
                trackEvent(activity.getString(R.string.track_welcome_back_accepted))
                close()
            }
        )
    } else {
        ModalBottomSheetLayout(bottomSheetNavigator) {
            HomeUI(navController)
        }
    }

    if (showAppUpdateDialog.value) {
        // Remembered, so recompositions of the dialog reuse one update manager.
        val appUpdateManager = remember { AppUpdateManagerFactory.create(activity) }
        // The update flow's result is ignored. The dialog stays until it is dismissed or a later
        // check clears it.
        val updateLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}
        UpdateDialog(
            isAppUpdateOptional.value,
            onUpdate = { checkAppUpdateStore(activity, appUpdateManager, isAppUpdateOptional.value, updateLauncher) },
            onDismiss = { showAppUpdateDialog.value = false },
        )
    }

    if (showNotificationPrompt.value) {
        NotificationPrompt(onGranted = { showNotificationPrompt.value = false })
    }
}

/**
 * On each resume: an available update asks first (a required one cannot be dismissed); otherwise a
 * signed-in user who has notifications off is asked for them, once.
 */
suspend fun runUpdateAndNotificationChecks(
    activity: FanAppActivity,
    showAppUpdateDialog: MutableState<Boolean>,
    isAppUpdateOptional: MutableState<Boolean>,
    sessionState: State<Session?>,
    shouldShowNotificationPrompt: MutableState<Boolean>,
    showNotificationPrompt: MutableState<Boolean>,
    navigationEnabled: MutableState<Boolean>,
) {
    // An available update takes priority. The early return skips the notification prompt for this
    // run.
    if (UpdateConfig.updateAvailable) {
        isAppUpdateOptional.value = UpdateConfig.updateOptional
        showAppUpdateDialog.value = true
        return
    }
    // Clears a dialog left over from an earlier run once no update is reported.
    showAppUpdateDialog.value = false
    // All four must hold: flags already loaded, a signed-in user, the prompt not yet used, and
    // notifications off.
    if (navigationEnabled.value && sessionState.value != null && shouldShowNotificationPrompt.value &&
        !activity.areNotificationsEnabled
    ) {
        // The flag is cleared and stored before the prompt shows, so later resumes do not ask
        // again, whatever the user answers.
        shouldShowNotificationPrompt.value = false
        activity.appDataStore.putBoolean(activity.notificationShownKey, true)
        showNotificationPrompt.value = true
    }
}

/**
 * A new user (or none) in the session: LaunchDarkly is told, the navigation flags are read again
 * for them, the session is tracked and the splash screen goes.
 */
suspend fun handleUserSession(
    scope: CoroutineScope,
    activity: FanAppActivity,
    navigationEnabled: MutableState<Boolean>,
    holdSplashScreenOn: MutableState<Boolean>,
    userId: String?,
) {
    activity.sessionViewModel.sessionStateManager.initializeSessionLaunchDarkly()
    navigationEnabled.value = NavUI.enabled
    val session = activity.get<InternalSessionRepository>()
    // logged_in is true whenever userId is not null. The beta and magic link values come from the
    // session repository fetched from Koin.
    trackEvent(
        activity.getString(R.string.track_app_session),
        mapOf(
            activity.getString(R.string.track_app_session_logged_in) to (userId != null),
            activity.getString(R.string.track_app_session_beta_allocated) to session.isBetaAllocated,
            activity.getString(R.string.track_app_session_magic_link) to session.isMagicLinkUser,
        )
    )
    // Released last, after navigationEnabled is set, so the first screen shown uses the new user's
    // flags.
    holdSplashScreenOn.value = false
}
