/*
 * Callbacks an ExperienceView sends about loading, errors, full screen, size and page messages;
 * each has an empty default.
 */
package co.evrato.sdk.launcherkit

import co.evrato.sdk.common.EvratoSdkError
import co.evrato.sdk.launcherkit.model.Message

/** Events of an [ExperienceView]; every one is optional. */
interface ExperienceViewListener {
    fun onDisplayedFullScreenChanged(view: ExperienceView, displayedFullScreen: Boolean) {}
    fun onEndLoading(view: ExperienceView) {}
    fun onExperienceError(view: ExperienceView, exception: ExperienceViewException) {}
    /**
     * onFailLoading carries an SDK loading error, while onExperienceError carries a runtime error
     * such as a link that could not be opened.
     */
    fun onFailLoading(view: ExperienceView, error: EvratoSdkError) {}
    fun onIntrinsicSizeChanged(view: ExperienceView, maxWidth: Float, maxHeight: Float) {}
    fun onMessage(view: ExperienceView, message: Message) {}
    fun onMoreDataRequested(view: ExperienceView) {}
    fun onReady(view: ExperienceView) {}
    fun onStartLoading(view: ExperienceView) {}
    fun onUILoaded(view: ExperienceView) {}
}
