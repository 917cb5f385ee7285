// Stand-in for Datadog's WebView tracking 2.x (com.datadoghq:dd-sdk-android-webview, not served by
// Maven Central): the call the app makes. It sends nothing; it notes in logcat which hosts of a web
// view would be tracked.
package com.datadog.android.webview

import android.util.Log
import android.webkit.WebView

object WebViewTracking {
    @JvmStatic
    fun enable(webView: WebView, allowedHosts: List<String>) {
        // Only logs here; Datadog's call also attaches a bridge to the web view.
        Log.d("DatadogWebView", "tracking ${webView.javaClass.simpleName} for $allowedHosts")
    }
}
