/*
 * Hooks into a web view's navigation and error callbacks to log traffic, pass page and request
 * events to the supplied callbacks, and steer navigations. On a navigation, a URL outside the
 * app's domains can be handed to onUrlOverride. Otherwise, an HTTPS URL is reloaded with the extra
 * headers merged in whenever additionalHeaders is non-empty. cacheResetPending is state shared by
 * both shouldOverrideUrlLoading overloads, and only the first qualifying navigation clears it.
 */
package com.welbezo.fanapp.web.client

import android.annotation.TargetApi
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.annotation.VisibleForTesting

import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logInfoRemotely
import com.welbezo.fanapp.web.fanappDeeplinkSchema
import com.welbezo.fanapp.web.defaultCache
import com.welbezo.fanapp.web.isInternalUri
import com.welbezo.web.core.FanWebViewClient

class BaseFanWebClient(
    private val onUrlRequested: (String) -> Unit = {},
    private val onUrlOverride: (Uri) -> Unit = {},
    private val shouldOverrideAppDomains: Boolean = false,
    private val onError: (request: WebResourceRequest, error: WebResourceError) -> Unit = { _, _ -> },
    private val onPageLoading: (String) -> Unit = {},
    private val onPageLoaded: (String) -> Unit = {},
    private val unsetPreload: Boolean = false,
    private val additionalHeaders: Map<String, String> = emptyMap(),
    private val onWebRequestOverride: (WebResourceRequest) -> Unit = { },
) : FanWebViewClient() {

    // True until the first navigation to a path resets the web view cache mode to its default
    private var cacheResetPending: Boolean = unsetPreload

    @VisibleForTesting
    fun headersForRequest(requestHeaders: Map<String, String>?): Map<String, String> {
        // Values from the request win on duplicate keys. For example, extras {A:1} and request
        // {A:2,B:3} give {A:2,B:3}, and a null or empty request map gives the extras alone.
        return if (requestHeaders.isNullOrEmpty()) {
            additionalHeaders
        } else if (additionalHeaders.isNotEmpty()) {
            additionalHeaders.toMutableMap().apply { putAll(requestHeaders) }
        } else {
            requestHeaders
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        if (url != null) {
            logDebug("Resource Load $url")
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        super.onLoadResource(view, url)
        if (url != null) {
            logDebug("Page Commit Visible $url")
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        url?.let {
            onPageLoaded(url)
            logDebug("Page Loaded $url")
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request != null && error != null) {
            onError(request, error)
            // For URLs outside the deeplink schemes, errors are only reported remotely. For a
            // deeplink URL in the main frame, the error page is replaced with a blank black page
            // whose history URL stays the failing URL.
            if (!fanappDeeplinkSchema.contains(request.url.scheme)) {
                logInfoRemotely("WEBVIEW ERROR ${request.url} ${error.errorCode}: ${error.description}")
            } else if (request.isForMainFrame) {
                view.loadDataWithBaseURL(
                    null,
                    "<html><body><body style=\"background-color:#000000\"></body></html>",
                    "text/html", "utf-8",
                    request.url.toString()
                )
            }
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request != null && errorResponse != null) {
            if (!fanappDeeplinkSchema.contains(request.url.scheme)) {
                logDebug("WEBVIEW HTTP ERROR ${request.url} ${errorResponse.statusCode}: ${errorResponse.reasonPhrase}")
            }
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        if (view != null && error != null) {
            // view.url may differ from the URL that failed, since the scheme is taken from the
            // page currently shown.
            if (!fanappDeeplinkSchema.contains(Uri.parse(view.url).scheme)) {
                logInfoRemotely("WEBVIEW SSL ERROR ${view.url} $error")
            }
        }
    }

    fun shouldAddHeadersToRequest(url: String): Boolean {
        // Both conditions are needed, so plain HTTP and clients without extras always fall through
        // to the web view's normal loading.
        return URLUtil.isHttpsUrl(url) && additionalHeaders.isNotEmpty()
    }

    // WebView calls this off the main thread, so onUrlRequested and onWebRequestOverride run there
    // too. Returning super's result means responses are not replaced here.
    override fun shouldInterceptRequest(webView: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        request?.url?.let {
            onUrlRequested(it.toString())
        }
        request?.let {
            onWebRequestOverride(it)
            logDebug(
                "REQUEST WEB ${request.url} redirect=${request.isRedirect} " +
                        "mainframe=${request.isForMainFrame} method=${request.method} gesture=${request.hasGesture()} " +
                        "header=${request.requestHeaders}"
            )
        }
        return super.shouldInterceptRequest(webView, request)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request != null) {
            logDebug(
                "REQUEST WEB ${request.url} redirect=${request.isRedirect} " +
                        "mainframe=${request.isForMainFrame} method=${request.method} gesture=${request.hasGesture()} " +
                        "header=${request.requestHeaders}"
            )
            onPageLoading(request.url.toString())
            // An external URL returns true before the cache and header steps, so the web view
            // drops the load and only onUrlOverride sees it.
            if (shouldOverrideAppDomains && !request.url.isInternalUri()) {
                onUrlOverride(request.url)
                return true
            } else if (cacheResetPending) {
                val lastPathSegment = request.url.lastPathSegment
                if (view != null && lastPathSegment != null && lastPathSegment.isNotEmpty()) {
                    // The value is discarded, so any effect comes from evaluating the defaultCache
                    // property on this view.
                    view.defaultCache
                    cacheResetPending = false
                    logDebug("Reset Cache to Default")
                }
            }

            // Returning true cancels the web view's own load, and loadUrl reissues the same URL
            // with the merged headers.
            if (shouldAddHeadersToRequest(request.url.toString())) {
                view?.loadUrl(request.url.toString(), headersForRequest(request.requestHeaders))
                return true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
        // Returning false lets the web view load the URL itself, and a null request is treated the
        // same way.
        return false
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java, but needed for Target")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // This overload is the older string-based callback. It applies the same domain check and
        // cache reset as the request-based one but never adds headers.
        url?.let {
            onPageLoaded(it)
            if (shouldOverrideAppDomains && !Uri.parse(url).isInternalUri()) {
                onUrlOverride(Uri.parse(url))
                return true
            } else if (cacheResetPending) {
                val lastPathSegment = Uri.parse(it).lastPathSegment
                if (view != null && lastPathSegment != null && lastPathSegment.isNotEmpty()) {
                    view.defaultCache
                    cacheResetPending = false
                    logDebug("Reset Cache to Default")
                }
            }
            super.shouldOverrideUrlLoading(view, url)
        }
        return false
    }
}
