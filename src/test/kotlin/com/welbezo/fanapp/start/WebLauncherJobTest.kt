/*
 * Signs in through the whole app, opens the screen reached by tapping $25.50, and checks which URL
 * the web launcher's web view loads for each link there and on the Support screen. The helper open
 * taps a link, reads the URL from Robolectric's WebView shadow and presses back, so every check
 * starts from the same screen.
 */
package com.welbezo.fanapp.start

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welbezo.fanapp.FanApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The profile's and the support screen's links open their pages in the web launcher. */
@RunWith(AndroidStartRunner::class)
@Category(AppStart::class)
@Config(application = FanApplication::class, qualifiers = PHONE)
class WebLauncherJobTest {
    @get:Rule
    val app = FanAppStart()

    @Test
    fun theProfilesAndSupportsLinksOpenTheirPages() {
        app.home()
        app.signIn("fan-code-1")
        app.waitFor("$25.50")
        // Tapping the amount opens the screen that shows Log Out. Waiting for that text keeps the
        // next taps from running too early.
        app.compose.onNodeWithText("$25.50").performClick()
        app.waitFor("Log Out")

        assertEquals("http://127.0.0.1:8080/legal/privacy-policy", open("Privacy Policy"))
        assertEquals("http://127.0.0.1:8080/account/edit-profile", open("Edit Profile"))
        app.compose.onNodeWithText("Support").performClick()
        app.waitFor("Recent purchases")
        assertEquals("http://127.0.0.1:8080/support/shop", open("Recent purchases"))
    }

    /** Taps [link], returns what the web launcher's web view loaded, then goes back. */
    private fun open(link: String): String? {
        app.compose.onNodeWithText(link).performClick()
        app.compose.waitForIdle()
        println("Screen: ${app.screen()}")
        // lastLoadedUrl is null if the web view loaded nothing, which is why open returns a
        // nullable String.
        val loaded = shadowOf(app.webView()).lastLoadedUrl
        println("Loaded: $loaded")
        // Goes back on the UI thread, then waits until the tapped link is on screen again.
        app.compose.runOnUiThread { app.compose.activity.onBackPressedDispatcher.onBackPressed() }
        app.waitFor(link)
        return loaded
    }
}
