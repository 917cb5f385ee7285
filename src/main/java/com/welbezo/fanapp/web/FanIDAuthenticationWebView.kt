package com.welbezo.fanapp.web

import android.webkit.WebResourceRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welbezo.fanapp.design.theme.black
import com.welbezo.fanapp.home.auth.AuthUiManager
import com.welbezo.fanapp.web.ui.BaseWebView

/**
 * Fills the screen on a black background, padded below the status bar, and hosts the sign-in page
 * in a single web view.
 */
@Composable
fun FanIDAuthenticationWebView(
    url: String,
    interactor: AuthUiManager.Interactor
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .background(black)
        .statusBarsPadding(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // The request callback gets the request rather than a URL, so the user-gesture flag can travel
    // with it.
    BaseWebView(
        url = url,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState()),
        onRequest = { req: WebResourceRequest ->
            reportLoaded(interactor, req)
        }
    )
}

// Forwards the loaded URL and whether the request came from a user gesture.
private fun reportLoaded(
    interactor: AuthUiManager.Interactor,
    req: WebResourceRequest
) {
    // A request without a URL is dropped, so the interactor is never told about it.
    req.url?.toString()?.let { url ->
        interactor.onLoaded(url, req.hasGesture())
    }
}
