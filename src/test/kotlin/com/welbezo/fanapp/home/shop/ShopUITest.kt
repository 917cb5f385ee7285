/*
 * Renders the Shop tab through ShopUI's route registration inside a NavHost wrapped in
 * KoinContext. It uses a real ComponentActivity, so the WebView sits in the activity's view tree.
 * setUp binds all three data sources to in-memory stores and starts Koin with dataModule,
 * homeModule, shopModule and those bindings. A test sets cookies, calls showShop, then drives the
 * WebView's client through Robolectric's shadow to act out a finished page load. tearDown also
 * clears CookieManager, because it outlives Koin.
 */
package com.welbezo.fanapp.home.shop

import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.datastore.preferences.InMemoryKeyValueDataStore
import com.welbezo.fanapp.home.modules.homeModule
import com.welbezo.fanapp.home.modules.shopModule
import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.PlatformConstants
import com.welbezo.fanapp.data.PlatformConstantsImpl
import com.welbezo.fanapp.kotlin.data.dataModule
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.utils.ResourceManagerImpl
import com.welbezo.fanapp.utils.setAPIEnv
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GatewayStandIn

/** The Shop tab as HomeUI registers it, with its real modules against the stand-in gateway. */
@RunWith(RobolectricTestRunner::class)
class ShopUITest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    private lateinit var gateway: GatewayStandIn
    private lateinit var nav: NavHostController
    private val shopUrl = "http://127.0.0.1:8080/shop"

    @Before
    fun setUp() {
        gateway = GatewayStandIn(File("stubs/server/data")).start()
        val context = rule.activity.application
        BaseConfig.register(context)
        setAPIEnv(context)
        val app = module {
            single<ResourceManager> { ResourceManagerImpl(get()) }
            single<PlatformConstants> { PlatformConstantsImpl() }
            single<CoroutineDispatcher>(named("ioDispatcher")) { Dispatchers.IO }
            listOf("sessionDataSource", "appDataSource", "inMemoryDataSource").forEach {
                single<KeyValueDataStore>(named(it)) { InMemoryKeyValueDataStore() }
            }
        }
        startKoin { androidContext(context); modules(dataModule, homeModule, shopModule, app) }
    }

    @After
    fun tearDown() {
        stopKoin()
        gateway.stop()
        CookieManager.getInstance().removeAllCookies(null)
    }

    /**
     * The NavHost always starts at ShopUI.fullRoute, so any other route is opened only after the
     * first composition.
     */
    private fun showShop(route: String = ShopUI.NavTo().routeWithArgs) {
        rule.setContent {
            nav = rememberNavController()
            KoinContext {
                NavHost(nav, startDestination = ShopUI.fullRoute) {
                    ShopUI.asFadeScreen(this, nav, SnackbarHostState())
                }
            }
        }
        // Runs once composition has assigned nav; the default route needs no navigate call.
        rule.runOnIdle { if (route != ShopUI.NavTo().routeWithArgs) nav.navigate(route) }
        rule.waitForIdle()
    }

    /**
     * Depth-first search that returns the first WebView found under this view, or null.
     */
    private fun View.webView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).webView() }
        else -> null
    }

    /**
     * !! makes the test fail at once if no WebView was composed.
     */
    private val webView get() = rule.activity.window.decorView.webView()!!

    @Test
    fun aWebLoggedInUserGoesToTheCartWithoutTheDialog() {
        // The sa cookie is set before the screen is shown, so the user already counts as signed in
        // on the web.
        CookieManager.getInstance().setCookie(shopUrl, "sa=session-1")
        showShop()
        // Calls onPageFinished directly with the cart URL to act out that page finishing loading;
        // the sign-in dialog must then stay absent.
        rule.runOnIdle { shadowOf(webView).webViewClient.onPageFinished(webView, "$shopUrl/cart") }
        rule.onNodeWithText("Sign in for a faster checkout").assertDoesNotExist()
    }
}
