/*
 * Checks the handle extension on a nullable AlertState. With no alert it draws the screen's
 * content. A snackbar alert keeps the content and shows in the SnackbarHost. A full-screen alert
 * replaces the content with its texts and an action button. Screen plays the part of a manager:
 * show stores the alert in Compose state so the content recomposes, and button taps come back
 * through onAlertAction. The steps run in turn on the same screen, so each step starts from what
 * the previous one left.
 */
package com.welbezo.fanapp.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.welbezo.fanapp.home.HasResources
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertHandleTest {
    @get:Rule
    val compose = createComposeRule()

    /** A screen's handler as the managers write it: the alert lives in the state, actions are kept. */
    private class Screen : AlertNoInternet, HasResources {
        // Compose state, so the content that reads screen.alert redraws whenever show or
        // onAlertDismiss changes it.
        var alert by mutableStateOf<AlertState?>(null)
        val actions = mutableListOf<AlertState>()
        override val dataTypeName = "scores"
        // A real ResourceManagerImpl on the test application, so any text taken from resources is
        // the app's own.
        override val resources: ResourceManager = ResourceManagerImpl(ApplicationProvider.getApplicationContext())
        override fun show(alertState: AlertState) { alert = alertState }
        override fun onAlertDismiss() { alert = null }
        override fun onAlertAction(forState: AlertState) { actions += forState }
    }

    @Test
    fun alertsShowAsSnackbarOrReplaceTheScreenWithARetry() {
        val screen = Screen()
        compose.setContent {
            val host = remember { SnackbarHostState() }
            Box {
                // handle gets the host for snackbars and the screen for its callbacks. The lambda
                // is the content drawn when no full-screen alert is set.
                screen.alert.handle(host, screen) { Text("feed") }
                SnackbarHost(host)
            }
        }
        compose.onNodeWithText("feed").assertIsDisplayed()

        screen.showNoConnectionSnackbar()
        compose.onNodeWithText("No internet connection").assertIsDisplayed()
        // The snackbar does not replace the content: feed is still on screen next to it.
        compose.onNodeWithText("feed").assertIsDisplayed()

        val retry = AlertState.Retry(
            AlertState.FullScreen("We couldn't load this page.", "Something went wrong", "Try again", "scores failed to load"),
            analyticsSource = "scores",
        )
        // Runs inside runOnIdle so the state change happens on the UI thread while the composition
        // is idle.
        compose.runOnIdle { screen.show(retry) }
        compose.onNodeWithText("Something went wrong").assertIsDisplayed()
        compose.onNodeWithText("We couldn't load this page.").assertIsDisplayed()
        // A full-screen alert takes the content's place, so feed is no longer in the tree.
        compose.onNodeWithText("feed").assertDoesNotExist()
        compose.onNodeWithText("Try again").performClick()
        // Tapping Try again passes the Retry state itself to onAlertAction, so the list holds
        // exactly that one object.
        compose.runOnIdle { assertEquals(listOf<AlertState>(retry), screen.actions) }

        compose.runOnIdle { screen.showNoConnectionError() }
        compose.onNodeWithText("Check settings").performClick()
        // Compared by class, because the CheckSettings state is built inside showNoConnectionError
        // and the test has no instance to compare with.
        compose.runOnIdle { assertEquals(AlertState.CheckSettings::class, screen.actions.last()::class) }
    }
}
