/*
 * Runs the home view model's uiManager on the real app, data and home modules under Robolectric.
 * HTTP is answered by GatewayStandIn from the files in stubs/server/data. setUp starts the
 * gateway, registers config, configures the SDK core and sets the API environment, and only then
 * starts Koin. tearDown stops Koin and then the gateway. The test drives the interactor, then
 * reads state from uiFlow and one-shot targets from navigationFlow.
 */
package com.welbezo.fanapp.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.evrato.sdk.core.Core
import com.welbezo.fanapp.R
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.core.modules.appModule
import com.welbezo.fanapp.datastore.secure.MasterKeyAliasRepository
import com.welbezo.fanapp.home.modules.homeModule
import com.welbezo.fanapp.kotlin.data.PlatformConstants
import com.welbezo.fanapp.kotlin.data.dataModule
import com.welbezo.fanapp.kotlin.navigation.NavOut
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.setAPIEnv
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import server.GatewayStandIn

/**
 * The home header through the real homeModule, appModule and dataModule against the stand-in
 * gateway.
 */
@RunWith(RobolectricTestRunner::class)
class HomeUiManagerTest {
    private lateinit var gateway: GatewayStandIn
    /**
     * A getter rather than a field, because it can only be resolved after setUp has started Koin.
     */
    private val manager get() = getKoin().get<HomeViewModel>().uiManager

    @Before
    fun setUp() {
        gateway = GatewayStandIn(File("stubs/server/data")).start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        BaseConfig.register(context)
        // Configures the SDK core from the app's own string resources for host and project.
        Core.configure(context, context.getString(R.string.evrato_host), context.getString(R.string.evrato_projectId))
        setAPIEnv(context)
        // The master key alias is bound by the auth screens' module.
        val keys = module { single<MasterKeyAliasRepository> { object : MasterKeyAliasRepository { override val masterKeyAlias = "test" } } }
        startKoin { androidContext(context); modules(appModule, dataModule, homeModule, keys) }
    }

    @After
    fun tearDown() {
        stopKoin()
        gateway.stop()
    }

    /**
     * Suspends until uiFlow emits a state matching until and returns it, failing after 10 seconds
     * instead of hanging. With a predicate of true it returns the first state emitted.
     */
    private fun awaitState(until: (HomeUiManager.State) -> Boolean) =
        runBlocking { withTimeout(10_000) { manager.uiFlow.first(until) } }

    @Test
    fun theNoConnectionAlertsActionOpensTheWirelessSettings() {
        manager.interactor.showNoConnectionError()
        // The cast fails the test if the no-connection error raises any other kind of alert.
        val alert = awaitState { it.alertState != null }.alertState as AlertState.CheckSettings
        manager.interactor.onAlertAction(alert)
        // Acting on the alert clears it from the state.
        assertNull(awaitState { true }.alertState)
        // Reads the next navigation event once. The expected target leaves the app for the
        // wireless settings address taken from PlatformConstants.
        val target = runBlocking { withTimeout(10_000) { manager.navigationFlow.first().read() } }
        assertEquals(NavOut(getKoin().get<PlatformConstants>().wirelessSettings), target)
    }
}
