/*
 * Fixed payload key names for storage responses sent back to the page.
 */
package co.evrato.sdk.launcherkit.model

/** Payload keys of the SDK's storage responses. */
object MessageKeys {
    const val key = "key"
    const val result = "result"
    const val value = "value"
    const val error = "error"
}
