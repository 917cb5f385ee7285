package webview

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.dalbenex.R
import state.ShopState
import state.ShopWebState

/**
 * The shop page [shopUrl] in a web view, with an optional top bar (the page title, back) and
 * bottom bar (back, forward, reload). Links of schemes other than http(s) go to
 * [deeplinkHandler]. The page loads on the first [ShopState.refresh] and reloads on each later
 * one.
 */
@Composable
fun ShopWebView(
    modifier: Modifier = Modifier,
    background: Color,
    shopUrl: String,
    shopState: ShopState,
    webState: ShopWebState,
    showTopBar: Boolean,
    deeplinkHandler: (Uri) -> Unit,
    showBottomBar: Boolean,
) {
    Scaffold(
        modifier = modifier,
        containerColor = background,
        topBar = {
            if (showTopBar) {
                TopAppBar(
                    title = { Text(webState.title ?: stringResource(R.string.dalbenex_app_name)) },
                    navigationIcon = {
                        if (webState.canGoBack) {
                            IconButton(onClick = { webState.webView?.goBack() }) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                            }
                        }
                    },
                )
            }
        },
        bottomBar = {
            if (showBottomBar) {
                BottomAppBar {
                    IconButton(onClick = { webState.webView?.goBack() }, enabled = webState.canGoBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                    IconButton(onClick = { webState.webView?.goForward() }, enabled = webState.canGoForward) {
                        Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = "Forward")
                    }
                    IconButton(onClick = { webState.webView?.reload() }) {
                        Icon(Icons.Filled.Refresh, contentDescription = "Reload")
                    }
                }
            }
        },
    ) { padding ->
        AndroidView(
            modifier = Modifier.padding(padding).fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    applyShopSettings()
                    setBackgroundColor(background.toArgb())
                    webViewClient = ShopWebClient(webState, deeplinkHandler)
                    webChromeClient = object : WebChromeClient() {
                        override fun onReceivedTitle(view: WebView, title: String?) {
                            webState.title = title
                        }
                    }
                    webState.webView = this
                }
            },
        )
        // Here, not beside the Scaffold: the content is composed later, and the effect must find
        // the view above.
        LaunchedEffect(shopState.refreshes) {
            when (shopState.refreshes) {
                0 -> Unit
                1 -> webState.webView?.loadUrl(shopUrl)
                else -> webState.webView?.reload()
            }
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
private fun WebView.applyShopSettings() {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
}

/**
 * Keeps http(s) pages in the web view and hands every other scheme to [deeplinkHandler]; reports
 * the history to [webState].
 */
private class ShopWebClient(
    private val webState: ShopWebState,
    private val deeplinkHandler: (Uri) -> Unit,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        deeplinkHandler(uri)
        return true
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        webState.canGoBack = view.canGoBack()
        webState.canGoForward = view.canGoForward()
    }
}
