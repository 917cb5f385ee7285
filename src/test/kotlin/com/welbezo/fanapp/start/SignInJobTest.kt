/*
 * Checks both sides of a session on the gateway. After the redirect with fan-code-1 the header
 * shows the balance and the session's token is live on the gateway. After Log Out from the profile
 * the home shows Sign In again and the same token is no longer live, so logging out ends the
 * session on the server as well as in the app.
 */
package com.welbezo.fanapp.start

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welbezo.fanapp.FanApplication
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.annotation.Config

/** Sign in from the header through the FanID page's redirect, then Log Out from the profile. */
@RunWith(AndroidStartRunner::class)
@Category(AppStart::class)
@Config(application = FanApplication::class, qualifiers = PHONE)
class SignInJobTest {
    @get:Rule
    val app = FanAppStart()

    @Test
    fun theRedirectsCodeSignsInAndLogOutSignsOut() {
        app.home()
        app.signIn("fan-code-1")
        app.waitFor("$25.50")
        println("Screen: ${app.screen()}")
        // The token is read from Koin's SessionRepository while signed in; the !! fails if there
        // is no session.
        val token = getKoin().get<SessionRepository>().currentSession!!.token.tokenString
        assertTrue(app.gateway.isLive(token))

        app.compose.onNodeWithText("$25.50").performClick()
        app.waitFor("Log Out")
        println("Screen: ${app.screen()}")
        app.compose.onNodeWithText("Log Out").performClick()
        app.waitFor("Sign In")
        assertFalse(app.gateway.isLive(token))
    }
}
