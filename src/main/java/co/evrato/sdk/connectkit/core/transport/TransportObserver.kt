/*
 * Callbacks through which a transport reports its connection lifecycle, message traffic, send
 * failures, idle timeouts and scheduled reconnects.
 */
package co.evrato.sdk.connectkit.core.transport

/** What a [Transport] reports about its connection and messages. */
interface TransportObserver {

    fun onConnected()

    fun onDisconnected()

    fun onFailedToConnect(cause: String)

    fun onFailedToSendMessage(transportMessage: Any, cause: String)

    fun onIdleTimeout()

    fun onMessageReceived(transportMessage: Any)

    fun onMessageSent(transportMessage: Any)

    fun onScheduleReconnect()
}
