/*
 * Checks that the Shop view model's manager opens at the shop URL, and that it decides the visitor
 * and web-login state from the cookie map built out of CookieManager. It also checks that those
 * cookies are copied into Ktor's cookie storage and that links off the shop leave the app. All
 * three named data sources are in-memory stores. CookieManager is a process-wide singleton outside
 * Koin, so tearDown clears it along with stopping Koin and the gateway.
 */
package com.welbezo.fanapp.home.shop

import android.app.Application
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.datastore.preferences.InMemoryKeyValueDataStore
import com.welbezo.fanapp.home.modules.shopModule
import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.dataModule
import com.welbezo.fanapp.kotlin.data.network.cookies.KtorCookieContainer
import com.welbezo.fanapp.kotlin.navigation.NavOut
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.utils.ResourceManagerImpl
import com.welbezo.fanapp.utils.setAPIEnv
import com.welbezo.fanapp.web.cookies.generateShopCookieMap
import com.welbezo.fanapp.web.cookies.updateKtorCookies
import io.ktor.http.Url
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import server.GatewayStandIn

/**
 * The Shop tab's manager through the real [shopModule] and [dataModule] (stand-in gateway), with
 * the shop cookies the web view holds.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTest {
    private lateinit var gateway: GatewayStandIn
    /**
     * Cookies are set against this URL, and the manager is expected to start on it.
     */
    private val shopUrl = "http://127.0.0.1:8080/shop"
    private val cookies = CookieManager.getInstance()
    /**
     * A getter, so each read resolves through the Koin context of the running test.
     */
    private val manager get() = getKoin().get<ShopViewModel>().uiManager

    @Before
    fun setUp() {
        gateway = GatewayStandIn(File("stubs/server/data")).start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        BaseConfig.register(context)
        setAPIEnv(context)
        val app = module {
            single<ResourceManager> { ResourceManagerImpl(get()) }
            single<CoroutineDispatcher>(named("ioDispatcher")) { Dispatchers.IO }
            // Each name gets its own single, holding its own empty in-memory store.
            listOf("sessionDataSource", "appDataSource", "inMemoryDataSource").forEach {
                single<KeyValueDataStore>(named(it)) { InMemoryKeyValueDataStore() }
            }
        }
        startKoin { androidContext(context); modules(dataModule, shopModule, app) }
    }

    @After
    fun tearDown() {
        stopKoin()
        gateway.stop()
        cookies.removeAllCookies(null)
    }

    @Test
    fun theShopOpensAtTheShopUrlAndKnowsTheWebLoginFromTheShopCookies() {
        assertEquals(shopUrl, manager.startingState.shopUrl)
        // vid alone sets visitorCookie but leaves webLoggedIn false; the theme cookie is left out
        // of the shop map, as the check below shows.
        cookies.setCookie(shopUrl, "vid=visitor-7")
        cookies.setCookie(shopUrl, "theme=dark")
        manager.interactor.updateUserCookieStatus(cookies.generateShopCookieMap(shopUrl))
        assertEquals("visitor-7", manager.startingState.visitorCookie)
        assertFalse(manager.startingState.webLoggedIn)

        // Adding the sa cookie is what turns webLoggedIn on.
        cookies.setCookie(shopUrl, "sa=session-1")
        val shopCookies = cookies.generateShopCookieMap(shopUrl)
        assertEquals(mapOf("sa" to "session-1", "vid" to "visitor-7"), shopCookies)
        manager.interactor.updateUserCookieStatus(shopCookies)
        assertTrue(manager.startingState.webLoggedIn)

        // The app's own calls to the commerce host carry the web session.
        runBlocking { cookies.updateKtorCookies(shopUrl) }
        // The cookies are read back for a path under the shop URL, so they have to apply to that
        // host and path.
        val ktor = runBlocking { KtorCookieContainer.dynamicCookieStorage.get(Url("$shopUrl/api/x")) }
        assertEquals(mapOf("sa" to "session-1", "vid" to "visitor-7"), ktor.associate { it.name to it.value })
    }

    @Test
    fun aPageOffTheShopOpensOutsideAndALaterPageReplacesTheUrl() {
        manager.interactor.loadExternalUri("https://elsewhere.example/help")
        // The first navigation event is read directly and must be a NavOut carrying the external
        // URL unchanged.
        assertEquals(NavOut("https://elsewhere.example/help"), runBlocking { manager.navigationFlow.first().read() })
        manager.interactor.updateShopUrl("$shopUrl/cart")
        assertEquals("$shopUrl/cart", manager.startingState.shopUrl)
    }
}
