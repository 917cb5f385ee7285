/*
 * Signs in with the code fan-code-1 and opens the verification sheet from the home banner. The
 * banner relies on the gateway's data for that user holding an email that is not verified. The
 * test then checks that one tap on Resend Email raises the gateway's count of verification emails
 * by exactly one.
 */
package com.welbezo.fanapp.start

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welbezo.fanapp.FanApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A signed-in user with an unverified email: the banner opens the sheet, Resend Email sends one. */
@RunWith(AndroidStartRunner::class)
@Category(AppStart::class)
@Config(application = FanApplication::class, qualifiers = PHONE)
class EmailVerifyJobTest {
    @get:Rule
    val app = FanAppStart()

    @Test
    fun theBannerOpensTheSheetAndResendSendsTheEmail() {
        app.home()
        app.signIn("fan-code-1")
        app.waitFor(BANNER)
        println("Screen: ${app.screen()}")

        app.compose.onNodeWithText(BANNER).performClick()
        app.waitFor("Check your email")
        println("Screen: ${app.screen()}")
        assertTrue("We sent a verification link to fan@example.com" in app.screen())
        // The count is taken just before the tap and the checks below compare against it, so
        // emails sent while signing in or opening the sheet do not affect the result.
        val sent = app.gateway.verificationEmailsSent
        app.compose.onNodeWithText("Resend Email").performClick()
        // The send does not finish within the tap, so the count is polled for up to 5 seconds. The
        // assertEquals that follows then rules out a second send from the same tap.
        app.compose.waitUntil(5_000) { app.gateway.verificationEmailsSent > sent }
        assertEquals(sent + 1, app.gateway.verificationEmailsSent)
    }

    private companion object {
        const val BANNER = "Verify your email address to keep your account secure."
    }
}
