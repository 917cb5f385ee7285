/*
 * Signs in and opens the profile from the balance in the header, then visits FanCash,
 * Notifications and Support in turn. close() taps Close and waits for Log Out, so each visit
 * starts back on the profile. The last check shows the profile is still there after the final
 * close.
 */
package com.welbezo.fanapp.start

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welbezo.fanapp.FanApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** From the account button: the profile, then its FanCash, Notifications and Support screens. */
@RunWith(AndroidStartRunner::class)
@Category(AppStart::class)
@Config(application = FanApplication::class, qualifiers = PHONE)
class ProfileJobTest {
    @get:Rule
    val app = FanAppStart()

    @Test
    fun theProfileOpensFanCashNotificationsAndSupport() {
        app.home()
        app.signIn("fan-code-1")
        app.waitFor("$25.50")
        app.compose.onNodeWithText("$25.50").performClick()
        app.waitFor("Log Out")
        println("Screen: ${app.screen()}")

        app.compose.onNodeWithText("FanCash").performClick()
        // "$10.50" is the last entry the FanCash screen lists, so waiting for it means the list
        // has loaded before the whole list is checked.
        app.waitFor("$10.50")
        println("Screen: ${app.screen()}")
        assertTrue(app.screen().containsAll(listOf("$25.50", "Expires Dec 31, 2026", "$5.00", "Expires Jan 15, 2027", "$10.50")))
        close()

        app.compose.onNodeWithText("Notifications").performClick()
        app.waitFor("Allow communications")
        // The switches as the profile has them: marketing emails on, marketing notifications off.
        app.compose.waitUntil(5_000) { runCatching { switch("Email").assertIsOn() }.isSuccess }
        switch("App notifications").assertIsOff()
        println("Screen: ${app.screen()}")
        close()

        app.compose.onNodeWithText("Support").performClick()
        app.waitFor("Recent purchases")
        println("Screen: ${app.screen()}")
        assertTrue(app.screen().containsAll(listOf("Fan app help", "Sportsbook help center", "Privacy Policy")))
        close()
        assertTrue("Log Out" in app.screen())
    }

    /**
     * Matches the toggleable node whose parent shows the label. onNode fails if there are no
     * matches or more than one.
     */
    private fun switch(label: String) = app.compose.onNode(isToggleable() and hasParent(hasText(label)))

    /**
     * Tapping Close and waiting for Log Out puts every visit back on the profile before the next
     * tap.
     */
    private fun close() {
        app.compose.onNodeWithContentDescription("Close").performClick()
        app.waitFor("Log Out")
    }
}
