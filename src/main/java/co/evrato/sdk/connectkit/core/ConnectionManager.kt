/*
 * Wraps a Transport so callers can connect, send text and disconnect, and turns the transport's
 * callbacks into the smaller Observer interface. connect() resets the backoff, re-enables
 * reconnection and starts the transport from TransportManager with no delay. When the transport
 * asks to reconnect, the inner observer reads the current backoff, tells the Observer and restarts
 * the transport after that many milliseconds. disconnect() clears the reconnect flag first, so
 * later reconnect requests are ignored. Incoming text frames are split on NUL characters, and each
 * non-empty piece goes to the Observer.
 */
package co.evrato.sdk.connectkit.core

import android.annotation.SuppressLint
import android.util.Log

import co.evrato.sdk.connectkit.core.transport.Transport
import co.evrato.sdk.connectkit.core.transport.TransportObserver
import co.evrato.sdk.connectkit.core.transport.websocket.Websocket
import co.evrato.sdk.connectkit.models.Config
import co.evrato.sdk.connectkit.util.Backoff

import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame

import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("LogConditional")
class ConnectionManager(config: Config, private val mObserver: Observer?) {

    companion object {
        /**
         * Sent in the close frame by disconnect(); 1000 is the WebSocket normal-closure status
         * code.
         */
        private const val WEBSOCKET_CLOSE_STATUS_CODE = 1000
    }

    interface Observer {
        fun onTransportFailedToSendMessage(message: String)
        fun onTransportScheduleReconnect(backoffMillis: Long)
        fun onTransportMessageReceived(message: String)
    }

    private var mTransport: Transport? = null
    private val mTransportManager: TransportManager
    /**
     * Gates onScheduleReconnect: disconnect() clears it and connect() sets it again.
     */
    private val mAllowReconnect: AtomicBoolean = AtomicBoolean(true)
    /**
     * Shared by the callbacks: connect outcomes are reported to it, and its current backoff value
     * sets the reconnect delay.
     */
    private val mReconnectionBackoff = Backoff()

    private val mTransportObserver: TransportObserver =
        object : TransportObserver {
            override fun onConnected() {
                Log.i(Websocket.TAG, "onTransportConnected")
                mReconnectionBackoff.trackSuccess()
            }

            override fun onDisconnected() {
                Log.i(Websocket.TAG, "onTransportDisconnected")
            }

            override fun onFailedToConnect(cause: String) {
                Log.e(Websocket.TAG, "onTransportFailedToConnect $cause")
                mReconnectionBackoff.trackFailure()
            }

            // Only text frames reach the Observer; a failed close frame or any other frame type
            // stops at the log.
            override fun onFailedToSendMessage(transportMessage: Any, cause: String) {
                Log.e(Websocket.TAG, "onTransportFailedToSendMessage $cause")
                val message: String? = if (transportMessage is TextWebSocketFrame) {
                    transportMessage.text()
                } else {
                    null
                }

                if (mObserver != null && message != null) {
                    mObserver.onTransportFailedToSendMessage(message)
                }
            }

            override fun onIdleTimeout() {
                Log.w(Websocket.TAG, "onTransportIdleTimeout")
            }

            override fun onMessageReceived(transportMessage: Any) {
                // Split transport message into individual protocol messages
                if (transportMessage is TextWebSocketFrame) {
                    val message = transportMessage.text()
                    handleTransportMessage(message)
                }
            }

            override fun onMessageSent(transportMessage: Any) {
                Log.i(Websocket.TAG, "onTransportMessageSent")
            }

            // Does nothing after disconnect(). Otherwise the backoff is in milliseconds and is
            // logged in seconds, so 1500 logs as 1.5s; the Observer is told before the reconnect
            // is scheduled.
            override fun onScheduleReconnect() {
                val allowReconnect = mAllowReconnect.get()
                val backoff = mReconnectionBackoff.backoff
                if (allowReconnect) {
                    Log.i(
                        Websocket.TAG,
                        "onTransportScheduleReconnect backoff=${String.format("%.1fs", backoff / 1e3f)}"
                    )
                    mObserver?.onTransportScheduleReconnect(backoff)
                    reconnect(backoff)
                }
            }
        }

    internal fun handleTransportMessage(transportMessage: String) {
        // Example: "a", NUL, "b", NUL splits into a, b and an empty tail; the empty token is
        // skipped, so the Observer gets a and then b.
        val messageTokens = transportMessage.split("\u0000")
        for (message in messageTokens) {
            if (message.isNotEmpty()) {
                mObserver?.onTransportMessageReceived(message)
            }
        }
    }

    init {
        mTransportManager = TransportManager(config)
    }

    fun connect() {
        Log.i(Websocket.TAG, "connect")
        // Undoes the flag that an earlier disconnect() cleared; a delay of 0 makes the transport
        // connect at once.
        mReconnectionBackoff.reset()
        mAllowReconnect.set(true)
        mTransport = mTransportManager.transport
        mTransport?.connect(0L, mTransportObserver)
    }

    fun disconnect() {
        Log.i(Websocket.TAG, "disconnect")
        // Cleared before the close so that a reconnect request raised while the transport shuts
        // down is ignored.
        mAllowReconnect.set(false)
        // A Websocket gets a close frame before it is torn down. Websocket.sendTransportMessage
        // waits on the channel's close future for close frames, so this call can block until the
        // channel closes.
        if (mTransport is Websocket) {
            (mTransport as Websocket)
                .sendTransportMessage(
                    CloseWebSocketFrame(
                        WEBSOCKET_CLOSE_STATUS_CODE,
                        null
                    )
                )
        }
        mTransport?.disconnect()
    }

    internal fun reconnect(backoff: Long) {
        // The transport is fetched from TransportManager again on every reconnect, not kept from
        // connect().
        mTransport = mTransportManager.transport
        mTransport?.connect(backoff, mTransportObserver)
    }

    fun send(message: String) {
        // A Websocket needs a Netty frame, so the text is wrapped; any other transport gets the
        // raw string.
        if (mTransport is Websocket) {
            mTransport?.sendTransportMessage(TextWebSocketFrame(message))
        } else {
            mTransport?.sendTransportMessage(message)
        }
    }
}
