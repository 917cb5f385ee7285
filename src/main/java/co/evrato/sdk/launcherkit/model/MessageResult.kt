/*
 * The two strings a storage response reports as its outcome.
 */
package co.evrato.sdk.launcherkit.model

/** Values of [MessageKeys.result]. */
object MessageResult {
    const val success = "success"
    const val failure = "failure"
}
