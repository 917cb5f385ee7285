/*
 * Hosts an Android WebView inside Compose through FanWebView and wires the caller's navigation,
 * page and error callbacks into a BaseFanWebClient. The url and headers only feed
 * rememberWebViewState. In onConfigure the view gets the background colour, the shared web
 * settings, focus in touch mode, Datadog WebView tracking and autofill. The view is then passed to
 * onConfigured so the caller can make the last adjustments.
 */
package com.welbezo.fanapp.web.ui

import android.os.Build
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.welbezo.fanapp.config.WebConfig
import com.welbezo.fanapp.web.applyWebCompatSettings
import com.welbezo.fanapp.web.applyWebSettings
import com.welbezo.fanapp.web.client.BaseFanWebClient
import com.welbezo.web.core.FanWebChromeClient
import com.welbezo.web.core.FanWebView
import com.welbezo.web.core.rememberWebViewState
import com.datadog.android.webview.WebViewTracking

/**
 * Composable to wrap a [WebView] with some optional callbacks
 * for navigation, errors etc.
 */
@Composable
fun BaseWebView(
    url: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Black,
    enabled: Boolean = true,
    onConfigured: (WebView) -> Unit = {},
    onResourceError: (WebResourceRequest, WebResourceError) -> Unit = { _, _ -> },
    onPageStarted: (String) -> Unit = {},
    onPageFinished: (String) -> Unit = {},
    onUrlChange: (String) -> Unit = {},
    headers: Map<String, String> = mapOf(),
    onRequest: (WebResourceRequest) -> Unit = {},
) {
    val webViewState = rememberWebViewState(url, headers)

    // The client is remembered without keys, so it keeps the callbacks from the first composition;
    // lambdas passed on later recompositions do not reach it.
    val webClient =
        remember {
            BaseFanWebClient(
                onUrlRequested = onUrlChange,
                onError = onResourceError,
                onPageLoading = onPageStarted,
                onPageLoaded = onPageFinished,
                onWebRequestOverride = onRequest,
            )
        }

    val chromeClient = FanWebChromeClient()

    FanWebView(
        state = webViewState,
        modifier = modifier,
        enabled = enabled,
        onConfigure = { view ->
            view.apply {
                setBackgroundColor(backgroundColor.toArgb())
                applyWebSettings
                applyWebCompatSettings
                isFocusable = true
                isFocusableInTouchMode = true

                // Datadog WebView tracking is limited to the hosts listed in
                // WebConfig.allowedWebHosts.
                WebViewTracking.enable(this, WebConfig.allowedWebHosts)

                // enable autofill
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // importantForAutofill exists only from API 26, hence the version check; older
                    // devices keep their default behaviour.
                    importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
                }
            }

            onConfigured(view)
        },
        webViewClient = webClient,
        webChromeClient = chromeClient,
    )
}
