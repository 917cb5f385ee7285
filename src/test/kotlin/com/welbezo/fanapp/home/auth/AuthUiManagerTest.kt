/*
 * Drives the auth view model's managers on Koin as startStandInApp sets it up. The options
 * screen's four actions must each emit their own navigation target. The sign-in manager must treat
 * only redirect URLs as sign-in results, and only those carrying a code as attempts. Outcomes are
 * read from uiFlow and navigationFlow under timeouts, and from SessionRepository to see whether a
 * session was stored.
 */
package com.welbezo.fanapp.home.auth

import com.welbezo.fanapp.config.PolicyConfig
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.web.weblauncher.WebpageDestination
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import server.GatewayStandIn

/**
 * The FanID sign-in through the auth module's [AuthViewModel] against the stand-in gateway.
 */
@RunWith(RobolectricTestRunner::class)
class AuthUiManagerTest {
    private lateinit var gateway: GatewayStandIn
    /**
     * Resolved on every use, which works only after setUp has started Koin.
     */
    private val manager get() = getKoin().get<AuthViewModel>().authUiManager
    /**
     * The callback address that the loaded-URL checks treat as the sign-in redirect. The tests
     * append a code or an error query to it.
     */
    private val redirect = "http://127.0.0.1:8080/fanid/callback"

    @Before
    fun setUp() {
        gateway = startStandInApp()
    }

    @After
    fun tearDown() {
        stopKoin()
        gateway.stop()
    }

    /**
     * Waits up to 10 seconds for the first state with an error message and returns that message.
     */
    private fun awaitError(): String = runBlocking {
        withTimeout(10_000) { manager.uiFlow.first { it.errorMessage != null }.errorMessage!! }
    }

    @Test
    fun theOptionsGoToSignInSignUpThePrivacyPolicyAndBack() {
        val options = getKoin().get<AuthViewModel>().authOptionsUiManager
        // Calls each action and then reads the next navigation event before moving on, so the
        // targets keep the actions' order.
        val targets = listOf(
            options.interactor::onSignIn, options.interactor::onSignUp,
            options.interactor::onPrivacyPolicy, options.interactor::onExit,
        ).map { action ->
            action()
            runBlocking { options.navigationFlow.first().read() }
        }
        assertEquals(
            listOf(
                AuthDestination.SignIn, AuthDestination.SignUp,
                WebpageDestination(url = PolicyConfig.privacyPolicy), NavBack(),
            ),
            targets,
        )
    }

    @Test
    fun anUnknownCodeShowsTheServersMessageAndStaysSignedOut() {
        // A redirect carrying a code the gateway does not know. The server's error text must reach
        // the error message, and no session may be stored.
        manager.interactor.onLoaded("$redirect?code=no-such-code", hasGesture = false)
        assertTrue(awaitError().contains("Invalid sign-in code"))
        assertNull(getKoin().get<SessionRepository>().currentSession)
    }

    @Test
    fun onlyTheRedirectCountsAndOneWithoutACodeIsAnError() {
        // The FanID pages themselves (even with a code in their query) are left alone.
        manager.interactor.onLoaded("http://127.0.0.1:8080/fanid/login?code=fan-code-1", hasGesture = true)
        // Nothing should change here, so the test can only wait a fixed half second before
        // checking that no session and no error appeared.
        runBlocking { delay(500) }
        assertNull(getKoin().get<SessionRepository>().currentSession)
        assertNull(manager.startingState.errorMessage)

        // A redirect with an error query and no code gives the app's own retry message, not a
        // server message.
        manager.interactor.onLoaded("$redirect?error=access_denied", hasGesture = false)
        assertEquals("Sign in did not finish. Please try again.", awaitError())
    }
}
