/*
 * Two ways to talk to an experience: a one-way message, or a request whose completion gets the
 * reply map or a failure.
 */
package co.evrato.sdk.common.interfaces

/** Something that exchanges messages and requests with an experience. */
interface Communicable {

    companion object {
        /** Milliseconds a request waits for its response. */
        const val DEFAULT_TIMEOUT: Long = 10_000
    }

    fun sendMessage(action: String, payload: Map<String, Any>)

    fun sendRequest(
        action: String,
        payload: Map<String, Any>,
        timeout: Long,
        completion: (result: Result<Map<String, Any>>) -> Unit
    )
}
