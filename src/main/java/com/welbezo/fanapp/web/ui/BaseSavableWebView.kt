/*
 * Shows a saveable web page in Compose by passing a remembered state, navigator, client and setup
 * callback to FanWebView. On launch the navigator loads the given URL only when no saved view
 * state exists, so a restored page is not reloaded. Page events reach the caller through a
 * BaseFanWebClient that is built once. Each new WebView gets its colour, settings, cache mode,
 * focus, tracking and autofill set before the caller's onWebViewCreated runs.
 */
package com.welbezo.fanapp.web.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.welbezo.fanapp.config.WebConfig
import com.welbezo.fanapp.web.applyWebCompatSettings
import com.welbezo.fanapp.web.applyWebSettings
import com.welbezo.fanapp.web.defaultCache
import com.welbezo.fanapp.web.prioritizeCache
import com.welbezo.fanapp.web.client.BaseFanWebClient
import com.welbezo.web.core.FanWebChromeClient
import com.welbezo.web.core.FanWebView
import com.welbezo.web.core.WebViewNavigator
import com.welbezo.web.core.WebViewState
import com.welbezo.web.core.rememberSaveableWebViewState
import com.welbezo.web.core.rememberWebViewNavigator
import com.datadog.android.webview.WebViewTracking

/* *
 * Base implementation of FanWebView.
 * It supports a custom modifier and onWebViewCreated.
 * This is a saveable webview.
 *
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun BaseSavableWebView(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Black,
    url: String? = "",
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    state: WebViewState = rememberSaveableWebViewState(),
    interactive: Boolean = true,
    onWebViewCreated: (WebView) -> Unit = ::ignoreWebView,
    onWebRequestOverride: (WebResourceRequest, WebResourceError) -> Unit = ::ignoreResourceError,
    onPageLoading: (String) -> Unit = ::ignoreUrl,
    unsetPreload: Boolean = false,
    onUrlOverride: (Uri) -> Unit = ::ignoreUri,
    onPageLoaded: (String) -> Unit = ::ignoreMessage,
    onUrlRequested: (String) -> Unit = ::ignoreTitle,
    additionalHttpHeaders: Map<String, String> = mapOf(),
    prioritizeCache: Boolean = false,
    cacheResetPending: Boolean = false,
) {

    // Keyed on navigator, so this runs again only when a different navigator is passed; a null or
    // empty url loads nothing.
    LaunchedEffect(navigator) {
        // A non-null viewState means the page came from saved state, and loading the url here
        // would replace it.
        if (state.viewState == null) {
            if (!url.isNullOrEmpty()) {
                navigator.loadUrl(url, additionalHttpHeaders)
            }
        }
    }

    // Remember the client across recompositions
    val client = remember {
        // remember has no keys, so the client keeps the callbacks and unsetPreload from the first
        // composition; later values never reach it.
        BaseFanWebClient(
            onUrlRequested = onUrlRequested,
            onUrlOverride = onUrlOverride,
            onError = onWebRequestOverride,
            onPageLoading = onPageLoading,
            onPageLoaded = onPageLoaded,
            unsetPreload = unsetPreload,
        )
    }

    // The setup lambda is rebuilt only when backgroundColor, prioritizeCache or onWebViewCreated
    // change.
    FanWebView(
        state = state,
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        modifier = modifier,
        interactive = interactive,
        navigator = navigator,
        onWebViewCreated = remember(backgroundColor, prioritizeCache, onWebViewCreated) {
            { view ->
                view.apply {
                    setBackgroundColor(backgroundColor.toArgb())
                    // These extension properties are read only for their effect on the view; the
                    // values they return are discarded.
                    applyWebSettings
                    applyWebCompatSettings
                    // The parameter shadows the extension property, so the receiver is explicit
                    if (prioritizeCache) {
                        this.prioritizeCache
                    } else {
                        defaultCache
                    }
                    isFocusable = true
                    isFocusableInTouchMode = true
                    // Enables web tracking only for pages from the hosts in
                    // WebConfig.allowedWebHosts.
                    WebViewTracking.enable(view, WebConfig.allowedWebHosts)
                    // importantForAutofill exists only from API 26 (Android O), so the version
                    // check is required.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
                    }
                    // The caller's callback runs last, so anything it sets overrides the defaults
                    // above.
                    onWebViewCreated(view)
                }
            }
        },
        client = client,
        chromeClient = FanWebChromeClient())
}

/**
 * These no-op functions are the defaults that make every callback parameter optional.
 */
private fun ignoreWebView(it: WebView) { }

private fun ignoreResourceError(request: WebResourceRequest, e: WebResourceError) { }

private fun ignoreUrl(url: String) { }

private fun ignoreUri(uri: Uri) { }

private fun ignoreMessage(message: String) { }

private fun ignoreTitle(title: String) { }
