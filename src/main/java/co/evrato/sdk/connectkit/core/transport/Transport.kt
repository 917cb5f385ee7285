/*
 * Connection contract: init sets the host, ports and timeouts in seconds; connect then reports to
 * the observer, possibly after a delay.
 */
package co.evrato.sdk.connectkit.core.transport

/** A connection to the ConnectKit server that carries transport messages. */
interface Transport {

    fun init(host: String?, port: Int, securePort: Int, connectionTimeoutSeconds: Int, inactivityTimeoutSeconds: Int)

    fun sendTransportMessage(transportMessage: Any)

    fun connect(delayMillis: Long, transportObserver: TransportObserver)

    fun disconnect()
}
