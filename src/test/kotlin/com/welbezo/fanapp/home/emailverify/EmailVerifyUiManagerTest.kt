package com.welbezo.fanapp.home.emailverify

import com.welbezo.fanapp.home.auth.startStandInApp
import com.welbezo.fanapp.home.modules.emailVerifyModule
import com.welbezo.fanapp.kotlin.data.session.InternalSessionRepository
import com.welbezo.fanapp.kotlin.navigation.NavBack
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import server.GatewayStandIn

/**
 * The email verification sheet's manager through the email verify module's [EmailVerifyViewModel]
 * against the stand-in gateway.
 */
@RunWith(RobolectricTestRunner::class)
class EmailVerifyUiManagerTest {
    private lateinit var gateway: GatewayStandIn
    private val manager get() = getKoin().get<EmailVerifyViewModel>().uiManager

    @Before
    fun setUp() {
        gateway = startStandInApp(emailVerifyModule)
    }

    @After
    fun tearDown() {
        stopKoin()
        gateway.stop()
    }

    private fun awaitState(until: (EmailVerifyUiManager.State) -> Boolean) =
        runBlocking { withTimeout(10_000) { manager.uiFlow.first(until) } }

    @Test
    fun theSignedInUsersEmailIsShownAndResendSendsTheEmail() {
        assertTrue(manager.startingState.loading)
        assertEquals(null, runBlocking { getKoin().get<InternalSessionRepository>().startSession("fan-code-1") })
        val state = awaitState { it.email.isNotEmpty() }
        assertEquals("fan@example.com", state.email)
        assertTrue(state.isEmailVerified && !state.loading)

        manager.interactor.resendEmail()
        runBlocking { withTimeout(10_000) { while (gateway.verificationEmailsSent == 0) delay(50) } }
        assertEquals(1, gateway.verificationEmailsSent)

        manager.interactor.onExit()
        assertEquals(NavBack(), runBlocking { manager.navigationFlow.mapNotNull { it.read() }.first() })
    }

    @Test
    fun signedOutTheSheetShowsNoEmailAndNotVerified() {
        val state = awaitState { !it.loading }
        assertEquals("", state.email)
        assertFalse(state.isEmailVerified)
    }
}
