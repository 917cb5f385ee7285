/*
 * Extension properties on WebView whose getters do work when read, so each access applies its
 * setup again to that view. One getter hands WebView downloads to the system DownloadManager, and
 * one turns on safe browsing through the compat library. The others write into the view's shared
 * WebSettings and return that object. Both cache getters write the same cacheMode setting, so
 * whichever is read last wins.
 */
package com.welbezo.fanapp.web

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.welbezo.fanapp.core.domain.log.logErrorRemotely

internal val WebView.addDownloadManager: Unit
    get() = setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
        try {
            val cleanUrl = url.removePrefix("blob:").trim()

            // The DownloadManager.Request constructor throws IllegalArgumentException for schemes
            // other than HTTP or HTTPS. That case is caught below and logged, and no download is
            // enqueued.
            val request = DownloadManager.Request(Uri.parse(cleanUrl)).apply {
                setMimeType(mimeType)
                // Forwards the WebView's cookies so the download is sent with the same session as
                // the page.
                addRequestHeader("cookie", CookieManager.getInstance().getCookie(url))
                addRequestHeader("User-Agent", userAgent)
                setDescription("Downloading...")
                // Builds one name from the Content-Disposition header, the URL and the MIME type,
                // and uses it for both the title and the saved file.
                val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
                setTitle("Northstar $fileName")
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    fileName
                )
                setAllowedOverMetered(true)
                setAllowedOverRoaming(true)
                allowScanningByMediaScanner()
                setRequiresCharging(false)
            }

            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            downloadManager.enqueue(request)
        } catch (iae: IllegalArgumentException) {
            // Only the cause is sent, and the exception's message goes into the title.
            logErrorRemotely(iae.cause, title = "WEB DOWNLOAD: ${iae.message}")
        }
    }

internal val WebView.applyWebCompatSettings: Unit
    get() {
        // The compat call applies only when the installed WebView provider reports this feature.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_ENABLE)) {
            WebSettingsCompat.setSafeBrowsingEnabled(this.settings, true)
        }
    }

@get:SuppressLint("SetJavaScriptEnabled")
internal val WebView.applyWebSettings: WebSettings
    get() = settings.apply {
        domStorageEnabled = true
        javaScriptEnabled = true
        // WebSettings.safeBrowsingEnabled exists from API 26 (O) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            safeBrowsingEnabled = true
        }
        // WebSettings has no focus properties, so inside this apply they resolve to the WebView
        // itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusable = View.FOCUSABLE_AUTO
        } else {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        loadsImagesAutomatically = true
        builtInZoomControls = true
        displayZoomControls = false
        setSupportZoom(true)
        offscreenPreRaster = true
        allowContentAccess = true
        // Blocks file: URLs while content: URLs stay allowed.
        allowFileAccess = false
        allowFileAccessFromFileURLs = false
        allowUniversalAccessFromFileURLs = false
        // Together with useWideViewPort, this zooms wide pages out to fit the screen width.
        loadWithOverviewMode = true
        useWideViewPort = true
        layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        databaseEnabled = true
    }

/**
 * Choose between network and cached resources based on whether the resource has expired or not.
 */
@get:SuppressLint("SetJavaScriptEnabled")
internal val WebView.defaultCache: WebSettings
    get() = settings.apply {
        cacheMode = WebSettings.LOAD_DEFAULT
    }

/**  Obtain the cached resource, regardless of whether it has expired. */
@get:SuppressLint("SetJavaScriptEnabled")
internal val WebView.prioritizeCache: WebSettings
    get() = settings.apply {
        // Cached copies are used even when stale, and the network is used only on a cache miss.
        cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
    }
