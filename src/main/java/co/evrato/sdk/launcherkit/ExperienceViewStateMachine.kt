/*
 * Tracks the experience view's loading state and reports transitions to a single listener.
 */
package co.evrato.sdk.launcherkit

/**
 * The loading state of an experience: loading from every page start, loaded when the page reports
 * its UI, error when the page or the embed URL cannot be loaded. Only changes reach the listener.
 */
class ExperienceViewStateMachine {

    interface Listener {
        fun onStateChange(previousState: ExperienceViewState, newState: ExperienceViewState)
    }

    /**
     * Only one listener is kept; setting another replaces it.
     */
    private var listener: Listener? = null

    /**
     * It starts in LOADING, so a first transitionToLoading reports nothing.
     */
    var currentState: ExperienceViewState = ExperienceViewState.LOADING
        private set

    fun setStateMachineListener(l: Listener) {
        listener = l
    }

    fun transitionToLoading(url: String? = null) {
        logger.log("loading $url")
        moveTo(ExperienceViewState.LOADING)
    }

    fun transitionToLoaded() = moveTo(ExperienceViewState.LOADED)

    /** Errors of sub-resources leave the state as it is. */
    fun transitionToError(isMainFrame: Boolean, url: String) {
        logger.error("failed to load $url")
        if (isMainFrame) moveTo(ExperienceViewState.ERROR)
    }

    fun transitionToErrorLoadingEmbedUrl() = moveTo(ExperienceViewState.ERROR)

    private fun moveTo(state: ExperienceViewState) {
        val previous = currentState
        // The state is stored before the listener is notified, so the listener sees currentState
        // equal to newState; a repeated move stays silent, so ERROR followed by ERROR is reported
        // once.
        currentState = state
        if (previous != state) listener?.onStateChange(previous, state)
    }
}
