/*
 * Immutable Compose holder pairing a WebView load error with its request, which may be null.
 */
package com.welbezo.fanapp.web

import android.webkit.WebResourceRequest
import androidx.compose.runtime.Immutable
import androidx.webkit.WebResourceErrorCompat

@Immutable
internal data class WebViewError(
    val request: WebResourceRequest?,
    val error: WebResourceErrorCompat
)
