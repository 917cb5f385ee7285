/*
 * Handles the page's requests for a new window by sending the link to an outside activity.
 */
package co.evrato.sdk.launcherkit

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Opens the page's blank-target links in the browser when [launchesURLsWithBlankTargetToChrome];
 * a link that cannot be opened reaches the listener as an error.
 */
open class ExperienceWebChromeClient(
    private val launchesURLsWithBlankTargetToChrome: Boolean,
    protected val listener: ExperienceWebChromeClientListener,
) : WebChromeClient() {

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // hitTestResult.extra holds the link under the last touch; when there is no link, the
        // request is declined.
        val url = view.hitTestResult.extra
        if (!launchesURLsWithBlankTargetToChrome || url == null) return false
        // FLAG_ACTIVITY_NEW_TASK lets the view's context start the activity even when that context
        // is not an Activity.
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            listener.onError(ExperienceViewException("Cannot open $url", e))
        }
        // Always returns false, so WebView opens no new window, whether or not the intent started.
        return false
    }
}
