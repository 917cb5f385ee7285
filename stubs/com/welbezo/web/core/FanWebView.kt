// Stand-in for the maker's own web library `com.welbezo.web.core` (not in this tree, served by no
// registry): the members the fan app calls, written from its callers. FanWebView is a real
// android.webkit.WebView in an AndroidView; it loads the state's URL or what the navigator is given,
// keeps the last loaded URL, and a saveable state keeps the WebView's own saved state (back/forward
// list) across recreation.
package com.welbezo.web.core

import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.channels.Channel

/** What a [WebViewState] shows: a URL with its headers, or only what its navigator loads. */
class WebContent(val url: String?, val headers: Map<String, String> = emptyMap())

/** The state of one [FanWebView]. */
class WebViewState(content: WebContent) {
    var content: WebContent by mutableStateOf(content)

    /** The URL of the last page the web view started to load. */
    var lastLoadedUrl: String? by mutableStateOf(null)
        internal set

    /** The web view's saved state (restored into a new web view); null until it was saved. */
    var viewState: Bundle? = null
        internal set

    internal var webView: WebView? = null
}

/** Loads pages into the [FanWebView] it is given to. */
class WebViewNavigator {
    internal val requests = Channel<WebContent>(Channel.UNLIMITED)

    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()) {
        requests.trySend(WebContent(url, additionalHttpHeaders))
    }
}

/** The web view client that FanWebView's clients extend: it keeps [WebViewState.lastLoadedUrl]. */
open class FanWebViewClient : WebViewClient() {
    internal var state: WebViewState? = null

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        state?.lastLoadedUrl = url
    }
}

/** The chrome client of a FanWebView. */
open class FanWebChromeClient : WebChromeClient()

@Composable
fun rememberWebViewState(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()): WebViewState =
    remember { WebViewState(WebContent(url, additionalHttpHeaders)) }.apply {
        content = WebContent(url, additionalHttpHeaders)
    }

@Composable
fun rememberSaveableWebViewState(): WebViewState =
    rememberSaveable(saver = WebStateSaver) { WebViewState(WebContent(null)) }

@Composable
fun rememberWebViewNavigator(): WebViewNavigator = remember { WebViewNavigator() }

private val WebStateSaver = Saver<WebViewState, Bundle>(
    save = { state ->
        Bundle().apply {
            state.webView?.saveState(this) ?: state.viewState?.let { putAll(it) }
            putString("lastLoadedUrl", state.lastLoadedUrl)
        }
    },
    restore = { bundle ->
        WebViewState(WebContent(null)).apply {
            lastLoadedUrl = bundle.getString("lastLoadedUrl")
            viewState = bundle
        }
    },
)

/** A web view that loads the URL of [state]; [onConfigure] runs on the new WebView first. */
@Composable
fun FanWebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onConfigure: (WebView) -> Unit = {},
    webViewClient: FanWebViewClient = remember { FanWebViewClient() },
    webChromeClient: FanWebChromeClient = remember { FanWebChromeClient() },
) = FanWebView(
    state = state,
    modifier = modifier,
    interactive = enabled,
    onWebViewCreated = onConfigure,
    client = webViewClient,
    chromeClient = webChromeClient,
)

/**
 * A web view that loads what [navigator] is given (and the URL of [state], if it has one); a state
 * holding a saved [WebViewState.viewState] is restored into it. A non-[interactive] one takes no
 * touches.
 */
@Composable
fun FanWebView(
    state: WebViewState,
    layoutParams: ViewGroup.LayoutParams? = null,
    modifier: Modifier = Modifier,
    interactive: Boolean = true,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    onWebViewCreated: (WebView) -> Unit = {},
    client: FanWebViewClient = remember { FanWebViewClient() },
    chromeClient: FanWebChromeClient = remember { FanWebChromeClient() },
) {
    var webView by remember { mutableStateOf<WebView?>(null) }

    webView?.let { view ->
        val content = state.content
        LaunchedEffect(view, content) {
            val url = content.url
            if (url != null && url != state.lastLoadedUrl) {
                state.lastLoadedUrl = url
                view.loadUrl(url, content.headers)
            }
        }
        LaunchedEffect(view, navigator) {
            for (request in navigator.requests) {
                state.lastLoadedUrl = request.url
                view.loadUrl(request.url!!, request.headers)
            }
        }
    }

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams?.let { this.layoutParams = it }
                onWebViewCreated(this)
                client.state = state
                webViewClient = client
                webChromeClient = chromeClient
                state.viewState?.let { restoreState(it) }
                state.webView = this
                webView = this
            }
        },
        modifier = modifier,
        update = { view -> view.setOnTouchListener { _, _ -> !interactive } },
        onRelease = { view ->
            state.viewState = Bundle().also { view.saveState(it) }
            state.webView = null
            view.destroy()
        },
    )
}
