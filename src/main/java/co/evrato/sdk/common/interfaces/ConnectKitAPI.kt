/*
 * Declares the contract for a live connection: open from a config URL, log in with a signature,
 * register listeners, join channels, send messages and vote in polls, while exposing state, server
 * time and session id.
 */
package co.evrato.sdk.common.interfaces

import co.evrato.sdk.common.enums.ConnectionState
import co.evrato.sdk.common.models.Message
import co.evrato.sdk.common.models.Signature

interface ConnectKitAPI : EvratoKit {

    companion object {
        val TAG = ConnectKitAPI::class.java.simpleName
    }

    val state: ConnectionState

    val serverTime: Long

    val sessionId: String?

    fun open(configUrl: String)

    override fun close()

    /**
     * The completion may be null; its Boolean argument carries the error flag.
     */
    fun login(signature: Signature, completion: ((error: Boolean) -> Unit)?)

    fun add(listener: ConnectKitListener)

    fun remove(listener: ConnectKitListener)

    fun subscribe(channelId: String)

    fun unsubscribe(channelId: String)

    fun send(message: Message)

    fun vote(pollId: String, options: List<Int>, votes: List<Int>)

    fun setWssSupport(useWss: Boolean)

}
