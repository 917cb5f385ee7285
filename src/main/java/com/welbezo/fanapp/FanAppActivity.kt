/*
 * Hosts the app's Compose content and ties it to session, deeplink, update and notification
 * handling. onCreate installs the splash screen, styles the window edge to edge, and builds
 * content that keeps the splash up while holdSplashScreenOn is true, mirrors the navigation flags
 * into UserSessionParams, and hands intent extras and data to the deeplink manager. Session user
 * ids from the repository flow are handed to handleUserSession each time the id changes. Each
 * resume runs update and notification checks on the IO dispatcher. The activity also listens for
 * in-app update install states, from its registration in onCreate until onDestroy, and offers a
 * restart once a download finishes.
 */
package com.welbezo.fanapp

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.webkit.CookieManager
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.toArgb
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.UserSessionParams
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.config.NavigationConfig.NavUI
import com.welbezo.fanapp.config.UpdateConfig
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.design.system.dialog.showSimpleDialog
import com.welbezo.fanapp.design.theme.compose.FbgThemeWithSurface
import com.welbezo.fanapp.design.theme.FanAppBackground
import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import com.welbezo.fanapp.kotlin.data.session.Session
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import com.welbezo.fanapp.navigation.DeeplinkViewModel
import com.welbezo.fanapp.notifications.addFirebaseInAppMessageListeners
import com.welbezo.fanapp.session.SessionViewModel
import com.welbezo.fanapp.update.triggerInappUpdateCheck
import com.welbezo.fanapp.utils.ObserveLifecycle
import com.welbezo.fanapp.utils.setCommerceAPIEnv
import com.welbezo.fanapp.web.cookies.updateKtorCookies
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class FanAppActivity : ComponentActivity(), InstallStateUpdatedListener {

    /**
     * Internal visibility lets other code in the same module reach sessionViewModel and
     * appDataStore through the activity.
     */
    internal val sessionViewModel by viewModel<SessionViewModel>()
    private val deeplinkViewModel by viewModel<DeeplinkViewModel>()
    private val sessionRepository by inject<SessionRepository>()
    /**
     * Resolved through the "appDataSource" qualifier, so only the KeyValueDataStore bound under
     * that name is used.
     */
    internal val appDataStore by inject<KeyValueDataStore>(named("appDataSource"))

    // Track if welcome back
    internal val welcomeBackKey = "KEY_WELCOME_BACK"
    /**
     * Both keys are read with a != true check, so an absent, null or false value all count as not
     * yet shown.
     */
    internal val notificationShownKey = "KEY_NOTIFICATION_SHOWN"

    /**
     * Assigned in onCreate; onDestroy reads it, and reading a lateinit property before assignment
     * throws.
     */
    private lateinit var appUpdateManager: AppUpdateManager

    /**
     * finish() runs first, then a new instance is started, which goes through onCreate again.
     */
    private fun restartApp() {
        // Restart App after Update is ready
        finish()
        startActivity(Intent(this, FanAppActivity::class.java))
    }

    /**
     * Initialized as a field because activity result launchers must be registered before the
     * activity is started.
     */
    private val appUpdateLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            when (result.resultCode) {
                // A result code other than these two matches no branch and is ignored.
                RESULT_OK -> {
                    logDebug("App Update OK")
                }
                // app update cancelled
                RESULT_CANCELED -> {
                    logDebug("App Update Cancelled")
                }
            }
        }

    /**
     * Yields null when there is no session or the session has no user; snapshotFlow below calls
     * this so that the read of session.value is tracked.
     */
    private fun getUserIdFromSession(session: State<Session?>): String? =
        session.value?.user?.id

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the splash screen library requires.
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)

        // Window Configuration
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(FanAppBackground.toArgb())
        )
        // Launch Darkly Setup
        sessionViewModel.sessionStateManager.initializeSessionLaunchDarkly()
        setContent {
            // Keyed on the intent, so this runs once per intent rather than on every recomposition
            // of this scope.
            LaunchedEffect(intent) {
                // Extras are handed over first, then the data URI; only a deeplink the manager
                // reports as consumed starts a new user session.
                intent?.extras?.let {
                    deeplinkViewModel.deeplinkManager.handleIntentBundle(it)
                }
                intent?.data?.let {
                    val deeplinkConsumed = deeplinkViewModel.deeplinkManager.handleDeeplinkIntent(it)
                    if (deeplinkConsumed) {
                        sessionViewModel.sessionStateManager.onNewUserSession()
                    }
                }
            }

            // Starts true so the splash stays visible; FanAppContent and handleUserSession receive
            // this state object itself, not its value.
            val holdSplashScreenOn = remember { mutableStateOf<Boolean>(true) }
            // This app uses a splashscreen: keep it on while holdSplashScreenOn is true
            val keepOnScreenCondition = remember {
                // The splash screen polls this condition, so it sees the current value of
                // holdSplashScreenOn each time.
                SplashScreen.KeepOnScreenCondition { holdSplashScreenOn.value }
            }
            // Runs on every recomposition of this scope, but always passes the same remembered
            // condition object.
            splashScreen.setKeepOnScreenCondition(keepOnScreenCondition)

            // These states are passed to FanAppContent and to the resume checks, which share them.
            val showAppUpdateDialog = remember { mutableStateOf<Boolean>(false) }
            val isAppUpdateOptional = remember { mutableStateOf<Boolean>(true) }

            // Seeded from NavUI only once, because remember ignores later NavUI values; after
            // that, only the change listener below updates them.
            val navigationEnabled = remember { mutableStateOf(NavUI.enabled) }
            val forYouTabEnabled = remember { mutableStateOf(NavUI.forYouEnabled) }
            val shopTabEnabled = remember { mutableStateOf(NavUI.shopEnabled) }
            val scoresTabEnabled = remember { mutableStateOf(NavUI.scoresEnabled) }
            val gameLobbyTabEnabled = remember { mutableStateOf(NavUI.gameLobbyEnabled) }
            // Set UserSessionParams with NavUI Flags
            UserSessionParams.navigationEnabled = navigationEnabled.value
            UserSessionParams.forYouTabEnabled = forYouTabEnabled.value
            UserSessionParams.scoresTabEnabled = scoresTabEnabled.value
            UserSessionParams.shopTabEnabled = shopTabEnabled.value
            UserSessionParams.gameLobbyTabEnabled = gameLobbyTabEnabled.value
            val showNotificationPrompt = remember { mutableStateOf<Boolean>(false) }
            val shouldShowNotificationPrompt = remember {
                // A stored value of null or false both give true here, so a missing key leaves the
                // prompt eligible.
                mutableStateOf<Boolean>(appDataStore.getBoolean(notificationShownKey) != true)
            }
            val shouldShowWelcomeBack = remember {
                // Welcome back is offered at launch only when navigation is enabled and the key is
                // not stored as true.
                mutableStateOf(appDataStore.getBoolean(welcomeBackKey) != true && NavUI.enabled)
            }

            // The callback copies the latest NavUI flags into the remembered states, so
            // composables reading them recompose.
            NavUI.changeListener {
                navigationEnabled.value = NavUI.enabled
                forYouTabEnabled.value = NavUI.forYouEnabled
                shopTabEnabled.value = NavUI.shopEnabled
                scoresTabEnabled.value = NavUI.scoresEnabled
                gameLobbyTabEnabled.value = NavUI.gameLobbyEnabled
                // Recomputed only when navigation is on; when it turns off, shouldShowWelcomeBack
                // keeps its previous value.
                if (navigationEnabled.value) {
                    shouldShowWelcomeBack.value =
                        appDataStore.getBoolean(welcomeBackKey) != true
                }
                // Set UserSessionParams with NavUI Flags
                UserSessionParams.navigationEnabled = navigationEnabled.value
                UserSessionParams.forYouTabEnabled = forYouTabEnabled.value
                UserSessionParams.scoresTabEnabled = scoresTabEnabled.value
                UserSessionParams.shopTabEnabled = shopTabEnabled.value
                UserSessionParams.gameLobbyTabEnabled = gameLobbyTabEnabled.value
                // Logged after the flags are copied, so the analytics event fires with
                // UserSessionParams already updated.
                trackEvent(
                    getString(R.string.track_navigation_rebuilt),
                )
            }

            FbgThemeWithSurface(
                darkTheme = true
            ) {
                // shouldShowWelcomeBack is passed by value and arrives as a fresh Boolean on each
                // recomposition, while the remaining states are passed as objects that
                // FanAppContent can read and write.
                FanAppContent(
                    this@FanAppActivity,
                    shouldShowWelcomeBack.value,
                    holdSplashScreenOn,
                    showAppUpdateDialog,
                    isAppUpdateOptional,
                    showNotificationPrompt
                )
            }

            // currentSession serves as the initial value until sessionFlow emits.
            val sessionState = sessionRepository.sessionFlow.collectAsState(sessionRepository.currentSession)

            // collectLatest cancels a running handleUserSession when the id changes. For example,
            // a null id at launch followed by a signed-in id abandons the first call.
            // distinctUntilChanged stops repeated emissions of the same id from restarting it.
            LaunchedEffect(sessionState) {
                snapshotFlow { getUserIdFromSession(sessionState) }
                    .distinctUntilChanged()
                    .collectLatest { userId ->
                        handleUserSession(
                            this,
                            this@FanAppActivity,
                            navigationEnabled,
                            holdSplashScreenOn,
                            userId
                        )
                    }
            }

            ObserveLifecycle(
                onCreate = {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Launched in lifecycleScope on IO, so this setup runs off the main thread
                        // and is cancelled when the activity is destroyed.
                        addFirebaseInAppMessageListeners(this@FanAppActivity)
                        setCommerceAPIEnv(context = this@FanAppActivity)
                        CookieManager.getInstance()
                            .updateKtorCookies(ApiRoutes.COMMERCE_URL)
                    }
                },
                onResume = {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Runs on every resume, so the checks repeat each time the activity
                        // returns to the foreground.
                        runUpdateAndNotificationChecks(
                            this@FanAppActivity,
                            showAppUpdateDialog,
                            isAppUpdateOptional,
                            sessionState,
                            shouldShowNotificationPrompt,
                            showNotificationPrompt,
                            navigationEnabled
                        )
                    }
                },
                onDestroy = {
                    FirebaseInAppMessaging.getInstance().removeAllListeners()
                }
            )
        }
        // Setup in-App Updates
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Identify Kit
        sessionViewModel.sessionStateManager.registerIdentifyKit()
        // Set session web cookies
        sessionViewModel.sessionStateManager.setSessionWebCookies()
        // Register the listener
        appUpdateManager.registerListener(this)

        // Check for Updates
        lifecycleScope.launch(Dispatchers.IO, block = {
            delay(3000)
            if (UpdateConfig.inappUpdateEnabled) {
                // UpdateConfig is read only after the 3000 ms delay, so its value at that moment
                // decides whether a check runs.
                appUpdateManager.triggerInappUpdateCheck(appUpdateLauncher)
            }
        })
    }

    /**
     * Removing the listener registered in onCreate stops the update manager from calling back into
     * a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        //Update Listener
        appUpdateManager.unregisterListener(this)
    }

    /**
     * Cross-sell eligibility is refreshed on every resume, not just at creation.
     */
    override fun onResume() {
        super.onResume()
        //Update Eligibility for Cross Sell
        sessionViewModel.sessionStateManager.updateCrossSellEligibilityValues()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so web cookies are saved whenever the activity leaves the
        // foreground.
        sessionViewModel.sessionStateManager.saveSessionWebCookies()
    }

    /**
     * Only DOWNLOADED takes action: its dialog callback calls restartApp. Every other status,
     * including ones not listed, is only logged.
     */
    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.UNKNOWN -> logDebug("Install Unknown")
            InstallStatus.PENDING -> logDebug("Install Pending")
            InstallStatus.DOWNLOADING -> logDebug("Install Downloading")
            InstallStatus.INSTALLING -> logDebug("Install Installing")
            InstallStatus.INSTALLED -> logDebug("Install App Finished")
            InstallStatus.FAILED -> logDebug("Install Failed")
            InstallStatus.CANCELED -> logDebug("Install Cancelled")
            InstallStatus.DOWNLOADED -> {
                // Restart App
                showSimpleDialog("Download Complete", "Restart the App to complete the Update", {
                    restartApp()
                }, false)
                logDebug("Install Downloaded")
            }
            else ->  logDebug("Install Status Unknown")
        }
    }
}
