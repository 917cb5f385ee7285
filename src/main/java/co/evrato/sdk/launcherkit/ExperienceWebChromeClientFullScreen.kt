/*
 * Shows a page's full-screen view over the activity's decor view and tells the listener when full
 * screen starts and ends.
 */
package co.evrato.sdk.launcherkit

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** An [ExperienceWebChromeClient] that shows the page's full-screen videos over [activity]. */
class ExperienceWebChromeClientFullScreen(
    private val activity: Activity,
    listener: ExperienceWebChromeClientListener,
    launchesURLsWithBlankTargetToChrome: Boolean,
) : ExperienceWebChromeClient(launchesURLsWithBlankTargetToChrome, listener) {

    /**
     * Set while a custom view is shown; it and its callback are cleared together on hide.
     */
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second show while one is already up is refused at once through its own callback, so
        // only the first view is kept.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        (activity.window.decorView as ViewGroup).addView(
            view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        // The listener is told only after the view is attached.
        listener.onDisplayedFullScreenChanged(true)
    }

    override fun onHideCustomView() {
        // A hide with nothing shown does nothing and notifies no one.
        val view = customView ?: return
        (activity.window.decorView as ViewGroup).removeView(view)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        listener.onDisplayedFullScreenChanged(false)
    }
}
