/*
 * Receives full-screen changes and link errors from the chrome client; both are optional.
 */
package co.evrato.sdk.launcherkit

/** Events of the experience's chrome client. */
interface ExperienceWebChromeClientListener {
    fun onDisplayedFullScreenChanged(fullscreen: Boolean) {}
    fun onError(experienceViewException: ExperienceViewException) {}
}
