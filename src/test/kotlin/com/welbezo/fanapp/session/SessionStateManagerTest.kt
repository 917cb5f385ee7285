/*
 * Starts the full appModule and dataModule against GatewayStandIn over stubs/server/data and
 * reaches SessionStateManager through SessionViewModel, checking effects of the session outside
 * the data layer. One test follows the IdentifyKit credentials through sign-in and sign-out. The
 * other saves only the session cookies from the WebView CookieManager into the session store, then
 * writes them back. setUp repeats the application's configuration before startKoin, and tearDown
 * stops Koin before the gateway so the next setUp can start again.
 */
package com.welbezo.fanapp.session

import android.app.Application
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import co.evrato.identifykit.IdentifyKit
import co.evrato.sdk.core.Core
import com.welbezo.fanapp.R
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.core.modules.appModule
import com.welbezo.fanapp.datastore.secure.MasterKeyAliasRepository
import com.welbezo.fanapp.kotlin.data.dataModule
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import com.welbezo.fanapp.kotlin.data.session.InternalSessionRepository
import com.welbezo.fanapp.utils.setAPIEnv
import com.welbezo.fanapp.utils.setCommerceAPIEnv
import java.io.File
import kotlinx.coroutines.delay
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
 * The session's reach outside the data layer, through the real appModule and dataModule against
 * the stand-in gateway.
 */
@RunWith(RobolectricTestRunner::class)
class SessionStateManagerTest {
    private lateinit var gateway: GatewayStandIn
    /**
     * Resolved from Koin on every read, so it always follows the context started in this test's
     * setUp.
     */
    private val manager get() = getKoin().get<SessionViewModel>().sessionStateManager
    private val session get() = getKoin().get<InternalSessionRepository>()

    @Before
    fun setUp() {
        gateway = GatewayStandIn(File("stubs/server/data")).start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // As FanApplication does before Koin starts.
        BaseConfig.register(context)
        Core.configure(context, context.getString(R.string.evrato_host), context.getString(R.string.evrato_projectId))
        setAPIEnv(context)
        setCommerceAPIEnv(context)
        // The master key alias is bound by the auth screens' module.
        val keys = module { single<MasterKeyAliasRepository> { object : MasterKeyAliasRepository { override val masterKeyAlias = "test" } } }
        startKoin { androidContext(context); modules(appModule, dataModule, keys) }
    }

    @After
    fun tearDown() {
        stopKoin()
        gateway.stop()
    }

    @Test
    fun theGamesSdkFollowsTheSessionsToken() {
        // Registered before the session starts; after that, the credentials are expected to follow
        // the token with no further call.
        manager.registerIdentifyKit()
        val identifyKit = getKoin().get<IdentifyKit>()
        assertNull(runBlocking { session.startSession("fan-code-1") })
        val token = runBlocking { withTimeout(10_000) { session.sessionFlow.first { it != null } } }!!.token
        // The credentials must carry exactly the session's access token string.
        assertEquals(token.tokenString, identifyKit.credentials?.token)
        session.endSession()
        // The session's wipe runs as its flow sees the token go (the activity collects it).
        runBlocking { withTimeout(10_000) { session.sessionFlow.first { it == null } } }
        // The credentials clear some time after the flow goes null, so this polls every 50 ms and
        // fails after 10 seconds.
        runBlocking { withTimeout(10_000) { while (identifyKit.credentials != null) delay(50) } }
    }

    @Test
    fun onlyTheSessionCookiesAreSavedAndWrittenBack() {
        val cookies = CookieManager.getInstance()
        val url = ApiRoutes.COMMERCE_URL
        // A stale vid is stored first; since the CookieManager has no vid, saving must clear it.
        session.saveWebCookiesToDatastore(mapOf("vid" to "stale"))
        cookies.setCookie(url, "sa=abc")
        // cart is set alongside sa, so the checks below show that only session cookie names are
        // kept.
        cookies.setCookie(url, "cart=3")
        manager.saveSessionWebCookies()
        // Saving finishes later, so this waits for the stale vid to clear before comparing the
        // store.
        runBlocking { withTimeout(10_000) { while (session.getWebCookiesFromDatastore(listOf("vid"))["vid"] != null) delay(50) } }
        // Of ak, sa and vid, only sa has a value, and cart is never stored.
        assertEquals(mapOf("ak" to null, "sa" to "abc", "vid" to null), session.getWebCookiesFromDatastore(listOf("ak", "sa", "vid")))
        // Clearing the CookieManager means the cookie read below can come only from the store.
        cookies.removeAllCookies(null)
        manager.setSessionWebCookies()
        // Only sa is written back; cart is not, since it was never saved.
        assertEquals("sa=abc", cookies.getCookie(url))
    }
}
