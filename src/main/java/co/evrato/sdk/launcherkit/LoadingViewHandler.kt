/*
 * Drives the container's overlay from ExperienceViewState changes.
 */
package co.evrato.sdk.launcherkit

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Shows the configuration's loading view in [container] while loading (for at most
 * `dismissLoadingViewTimeout`), its error view on error, and nothing once loaded. An error view
 * with `launcher_refresh` calls [onRefreshListener]; its `launcher_error_text` shows [lastKnownError].
 */
class LoadingViewHandler(val container: FrameLayout, private val configuration: ExperienceConfiguration) {

    var onRefreshListener: (() -> Unit)? = null

    /**
     * Set it before setState(ERROR): the text is copied into the error view only when that view is
     * built.
     */
    var lastKnownError: String = ""

    private val dismissLoading = Runnable { show(null) }

    fun setState(state: ExperienceViewState) {
        // Cancelling any pending dismissal first keeps an old timeout from hiding a view shown for
        // a later state.
        container.removeCallbacks(dismissLoading)
        when (state) {
            ExperienceViewState.LOADING -> {
                show(configuration.loadingViewProvider?.invoke())
                // If the state is still loading when the timeout runs out, the overlay goes
                // anyway; with a five-second timeout, the loading view is gone after five seconds
                // even if LOADED never arrives.
                container.postDelayed(dismissLoading, configuration.dismissLoadingViewTimeout.inWholeMilliseconds)
            }
            ExperienceViewState.LOADED -> show(null)
            // A missing eventId is passed as an empty string; a null provider, or a null view from
            // it, hides the container.
            ExperienceViewState.ERROR -> show(configuration.errorViewProvider?.invoke(configuration.eventId ?: "")?.apply {
                findViewById<TextView>(R.id.launcher_error_text)?.text = lastKnownError
                findViewById<View>(R.id.launcher_refresh)?.setOnClickListener { onRefreshListener?.invoke() }
            })
        }
    }

    private fun show(view: View?) {
        container.removeAllViews()
        view?.let { container.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)) }
        // An empty container is set to GONE rather than left visible on top of the experience.
        container.visibility = if (view == null) View.GONE else View.VISIBLE
    }
}
