/*
 * Runs a script in the page; the callback gets the result as a string.
 */
package co.evrato.sdk.launcherkit.comm

/** Runs script in the experience page. */
interface JSEvaluator {
    fun evaluateJavascript(jsFunction: String, response: (result: String) -> Unit)
}
