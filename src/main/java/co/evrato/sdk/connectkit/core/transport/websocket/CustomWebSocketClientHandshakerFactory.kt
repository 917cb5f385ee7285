/*
 * Builds a Netty WebSocket client handshaker for a given protocol version, URL, subprotocol and
 * headers. The five-argument get passes Int.MAX_VALUE to the six-argument one as the frame payload
 * limit, so its callers, Websocket among them, get no practical size cap. Because both overloads
 * are operator get, they can also be called with index syntax on the object.
 */
package co.evrato.sdk.connectkit.core.transport.websocket

import io.netty.handler.codec.http.HttpHeaders
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker00
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker07
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker08
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker13
import io.netty.handler.codec.http.websocketx.WebSocketHandshakeException
import io.netty.handler.codec.http.websocketx.WebSocketVersion

import java.net.URI

object CustomWebSocketClientHandshakerFactory {
    operator fun get(
        webSocketURL: URI,
        version: WebSocketVersion,
        subprotocol: String?,
        allowExtensions: Boolean,
        customHeaders: HttpHeaders
    ): WebSocketClientHandshaker {
        return get(
            webSocketURL,
            version,
            subprotocol,
            allowExtensions,
            customHeaders,
            Int.MAX_VALUE
        )
    }

    operator fun get(
        webSocketURL: URI,
        version: WebSocketVersion,
        subprotocol: String?,
        allowExtensions: Boolean,
        customHeaders: HttpHeaders,
        maxFramePayloadLength: Int
    ): WebSocketClientHandshaker {
        return when (version) {
            WebSocketVersion.V13 -> WebSocketClientHandshaker13(
                webSocketURL, version, subprotocol, allowExtensions, customHeaders,
                maxFramePayloadLength
            )
            WebSocketVersion.V08 -> WebSocketClientHandshaker08(
                webSocketURL, version, subprotocol, allowExtensions, customHeaders,
                maxFramePayloadLength
            )
            WebSocketVersion.V07 -> WebSocketClientHandshaker07(
                webSocketURL, version, subprotocol, allowExtensions, customHeaders,
                maxFramePayloadLength
            )
            // The V00 handshaker takes no allowExtensions argument, so that flag is dropped for
            // this version.
            WebSocketVersion.V00 -> WebSocketClientHandshaker00(
                webSocketURL, version, subprotocol, customHeaders,
                maxFramePayloadLength
            )
            // UNKNOWN has no handshaker and fails with a handshake exception; the when lists every
            // enum constant, so no else branch is needed.
            WebSocketVersion.UNKNOWN -> throw WebSocketHandshakeException("Protocol version $version not supported.")
        }
    }
}
