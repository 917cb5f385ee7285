/*
 * Checks the email verification manager with nobody signed in. Koin comes from startStandInApp
 * plus the email verify module. The test waits for the state to finish loading, then expects an
 * empty email and an unverified flag.
 */
package com.welbezo.fanapp.home.emailverify

import com.welbezo.fanapp.home.auth.startStandInApp
import com.welbezo.fanapp.home.modules.emailVerifyModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        // Passing the email verify module makes its view model resolvable alongside the data and
        // auth bindings.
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
    fun signedOutTheSheetShowsNoEmailAndNotVerified() {
        // Earlier states may still be loading. Only a finished load shows what the signed-out user
        // looks like.
        val state = awaitState { !it.loading }
        assertEquals("", state.email)
        assertFalse(state.isEmailVerified)
    }
}
