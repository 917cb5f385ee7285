/*
 * Builds the websocket transport from the ConnectKit config.
 */
package co.evrato.sdk.connectkit.core

import co.evrato.sdk.connectkit.core.transport.Transport
import co.evrato.sdk.connectkit.core.transport.websocket.Websocket
import co.evrato.sdk.connectkit.models.Config

/** Hands out the websocket transport set up from [config]. */
class TransportManager(private val config: Config) {

    /**
     * Every read of transport creates and initialises a new Websocket, so two reads yield two
     * separate instances.
     */
    val transport: Transport?
        get() = Websocket().apply {
            init(config.host, config.port, config.securePort, config.connectionTimeout, config.inactivityTimeout)
        }
}
