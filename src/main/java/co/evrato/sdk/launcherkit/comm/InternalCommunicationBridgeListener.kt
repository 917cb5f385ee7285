/*
 * Told when the page reports that its script has loaded (jsLoaded).
 */
package co.evrato.sdk.launcherkit.comm

/** The SDK's own bridge events. */
interface InternalCommunicationBridgeListener {
    fun onJSLoaded()
}
