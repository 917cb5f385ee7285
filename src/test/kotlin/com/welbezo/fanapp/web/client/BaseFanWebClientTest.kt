/*
 * Tests BaseFanWebClient directly, without loading pages. It covers how links are split between
 * the web view and onUrlOverride, the one-time cache reset for preloaded views, and how extra
 * headers merge with a request's own headers. BaseConfig is registered with the application before
 * each test. request builds a main-frame GET with a user gesture for any URL.
 */
package com.welbezo.fanapp.web.client

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.welbezo.fanapp.config.shared.BaseConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of the web views' client: who takes a link, the cache reset, the extra headers. */
@RunWith(RobolectricTestRunner::class)
class BaseFanWebClientTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = BaseConfig.register(context)

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = mapOf("B" to "9")
    }

    @Test
    fun linksOffTheAllowedHostsAreHandedOutWhenAppDomainsAreOverridden() {
        val overridden = mutableListOf<Uri>()
        val loading = mutableListOf<String>()
        val client = BaseFanWebClient(
            onUrlOverride = { overridden += it },
            shouldOverrideAppDomains = true,
            onPageLoading = { loading += it },
        )
        val view = WebView(context)

        // true means the client took the link, so the web view will not load it; the link off the
        // allowed hosts is passed to onUrlOverride.
        assertTrue(client.shouldOverrideUrlLoading(view, request("https://elsewhere.example/a")))
        // 127.0.0.1 and its subdomains are allowed hosts (config_supported_commerce_domains).
        assertFalse(client.shouldOverrideUrlLoading(view, request("http://127.0.0.1:8080/shop/cart")))
        // Only the off-host link reached onUrlOverride; the allowed link stayed in the web view.
        assertEquals(listOf(Uri.parse("https://elsewhere.example/a")), overridden)
        // onPageLoading is called for every link, whether it was handed out or kept.
        assertEquals(listOf("https://elsewhere.example/a", "http://127.0.0.1:8080/shop/cart"), loading)

        // Without the override the web view keeps every link.
        assertFalse(BaseFanWebClient(onUrlOverride = { overridden += it })
            .shouldOverrideUrlLoading(view, request("https://elsewhere.example/b")))
        // The count is still one: the second client, with shouldOverrideAppDomains at its default,
        // did not hand the link out.
        assertEquals(1, overridden.size)
    }

    @Test
    fun aPreloadedViewGoesBackToTheDefaultCacheOnTheFirstPageWithAPath() {
        val view = WebView(context).apply { settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK }
        val client = BaseFanWebClient(unsetPreload = true)

        // A URL whose path is only / does not count, so the preload cache mode stays.
        client.shouldOverrideUrlLoading(view, request("http://127.0.0.1:8080/"))
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, view.settings.cacheMode)
        client.shouldOverrideUrlLoading(view, request("http://127.0.0.1:8080/shop"))
        // The first URL with a real path switches the view to LOAD_DEFAULT.
        assertEquals(WebSettings.LOAD_DEFAULT, view.settings.cacheMode)
        // Only once: a later cache choice stays.
        view.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        client.shouldOverrideUrlLoading(view, request("http://127.0.0.1:8080/shop/cart"))
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, view.settings.cacheMode)
    }

    @Test
    fun extraHeadersGoOnlyToHttpsAndTheRequestsOwnHeadersWin() {
        val client = BaseFanWebClient(additionalHeaders = mapOf("A" to "1", "B" to "2"))
        // The request's own B=9 wins over the extra B=2, while A=1 is added.
        assertEquals(mapOf("A" to "1", "B" to "9"), client.headersForRequest(mapOf("B" to "9")))
        // With no request headers, the extra headers come back unchanged.
        assertEquals(mapOf("A" to "1", "B" to "2"), client.headersForRequest(null))
        assertTrue(client.shouldAddHeadersToRequest("https://127.0.0.1/a"))
        // The same host over plain http gets no extra headers.
        assertFalse(client.shouldAddHeadersToRequest("http://127.0.0.1/a"))
        // A client built without additionalHeaders adds none, even for https.
        assertFalse(BaseFanWebClient().shouldAddHeadersToRequest("https://127.0.0.1/a"))
    }
}
