/*
 * Runs the web launcher screen inside a small NavHost. Koin provides the app's webLauncherModule,
 * and a local HTTP server serves a PDF and counts requests. Each test navigates to a
 * WebpageDestination by its route, then searches the activity's view tree for a WebView and reads
 * the window flags. setUp registers BaseConfig and starts Koin before setContent, because the
 * composed screen sits inside KoinContext. tearDown stops Koin and the server so that the next
 * test can start both afresh.
 */
package com.welbezo.fanapp.web.weblauncher

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.sun.net.httpserver.HttpServer
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.core.domain.network.encodeUrl
import com.welbezo.fanapp.home.modules.webLauncherModule
import com.welbezo.fanapp.kotlin.data.network.user.UserDevice
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.utils.ResourceManagerImpl
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web launcher as the app reaches it: a [WebpageDestination] with an encoded URL (as its callers
 * hand it) navigated to through its route.
 */
@RunWith(RobolectricTestRunner::class)
class WebLauncherTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    /**
     * Set during composition in setUp, so it can be used only after setContent has run.
     */
    private lateinit var nav: NavHostController
    /**
     * A minimal body that begins like a PDF file, served at /rules.pdf.
     */
    private val pdfBytes = "%PDF-1.4\n%%EOF\n".toByteArray()
    /**
     * Written on the server's handler thread and polled on the test thread, which is why it is
     * Volatile.
     */
    @Volatile private var pdfRequests = 0
    /**
     * Port 0 lets the system pick a free port; base reads the actual port back from the server's
     * address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/rules.pdf") { ex ->
            pdfRequests++
            ex.sendResponseHeaders(200, pdfBytes.size.toLong())
            ex.responseBody.use { it.write(pdfBytes) }
        }
        // The server starts when the test instance is built, and JUnit builds one instance per
        // test, so each test gets its own server and request count.
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    @Before
    fun setUp() {
        val resources = module { single<ResourceManager> { ResourceManagerImpl(get()) } }
        BaseConfig.register(rule.activity.application)
        // Koin is global: calling startKoin again while an app is running fails, so stopKoin in
        // tearDown is what lets the next test start it.
        startKoin { androidContext(rule.activity.application); modules(webLauncherModule, resources) }
        rule.setContent {
            nav = rememberNavController()
            KoinContext {
                // The start destination is empty, so the web launcher is pushed on top of it and
                // popBackStack returns there.
                NavHost(nav, startDestination = "start") {
                    composable("start") {}
                    // Adds the web launcher's destination to this graph under its route.
                    WebLauncherUI.asScreen(this, nav, SnackbarHostState())
                }
            }
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    private fun open(destination: WebpageDestination) {
        // Navigates by the destination's route string with its arguments. waitForIdle lets the
        // screen compose before the test looks at it.
        rule.runOnIdle { nav.navigate(destination.toPlatformNav().routeWithArgs) }
        rule.waitForIdle()
    }

    /**
     * Searches the view tree depth first and returns the first WebView found, or null when there
     * is none.
     */
    private fun View.webView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).webView() }
        else -> null
    }

    private val flags get() = rule.activity.window.attributes.flags

    @Test
    fun aPageOpensInTheWebView() {
        val page = "$base/rules/terms?lang=en"
        // The URL is passed encoded, so the equality check below also checks that the screen
        // decodes it back to the original page.
        open(WebpageDestination(page.encodeUrl))
        val webView = rule.activity.window.decorView.webView()!!
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // Without secureWindow, the window keeps FLAG_SECURE clear.
        assertEquals(0, flags and WindowManager.LayoutParams.FLAG_SECURE)
    }

    @Test
    fun aPdfIsDownloadedAndShownWithoutAWebView() {
        open(WebpageDestination("$base/rules.pdf#page=1".encodeUrl))
        // Waits up to 5 seconds until the server has seen one request and a file whose name starts
        // with pdf_ is in the cache directory.
        rule.waitUntil(5_000) { pdfRequests == 1 && rule.activity.cacheDir.list()!!.any { it.startsWith("pdf_") } }
        rule.waitForIdle()
        // The PDF is shown with no WebView anywhere in the tree, and the count shows it was
        // fetched once, not again.
        assertNull(rule.activity.window.decorView.webView())
        assertEquals(1, pdfRequests)
    }

    @Test
    fun aSecureWindowHidesTheScreenInProductionUntilItCloses() {
        // Sets global device values: debug off and the production flavor, the case in which
        // secureWindow is expected to take effect.
        UserDevice.IS_DEBUG = false
        UserDevice.FLAVOR = "production"
        open(WebpageDestination("$base/account".encodeUrl, secureWindow = true))
        assertTrue(flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        // Leaving the screen clears FLAG_SECURE again.
        rule.runOnIdle { nav.popBackStack() }
        rule.waitForIdle()
        assertEquals(0, flags and WindowManager.LayoutParams.FLAG_SECURE)
    }
}
