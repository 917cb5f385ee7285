/*
 * Netty-based WebSocket Transport: init stores host, port, scheme and timeouts, and connect builds
 * a bootstrap and opens a channel, either now or after a delay on the event loop.
 * sendTransportMessage writes frames to the open channel. Connection and send results go to the
 * TransportObserver passed to connect. All connection state lives in the companion object, so
 * every instance shares one host, channel, handler, event loop group and observer. disconnect
 * closes the channel and shuts the group down, and the next connect gets a new group through
 * loopGroup.
 */
package co.evrato.sdk.connectkit.core.transport.websocket

import android.annotation.SuppressLint
import android.util.Log

import co.evrato.sdk.connectkit.core.transport.Transport
import co.evrato.sdk.connectkit.core.transport.TransportObserver

import io.netty.bootstrap.Bootstrap
import io.netty.channel.Channel
import io.netty.channel.ChannelFuture
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.ChannelPipeline
import io.netty.channel.EventLoopGroup
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.http.DefaultHttpHeaders
import io.netty.handler.codec.http.HttpClientCodec
import io.netty.handler.codec.http.HttpObjectAggregator
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker
import io.netty.handler.codec.http.websocketx.WebSocketFrame
import io.netty.handler.codec.http.websocketx.WebSocketVersion
import io.netty.handler.ssl.SslContext
import io.netty.handler.ssl.SslContextBuilder
import io.netty.handler.timeout.IdleStateHandler

import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLException

@SuppressLint("LogConditional")
class Websocket : Transport {
    /**
     * Pending delayed connect; a zero-delay connect cancels it so the scheduled attempt does not
     * also run.
     */
    private var mScheduledFuture: ScheduledFuture<*>? = null

    @Throws(URISyntaxException::class, SSLException::class)
    private fun getBootstrap(): Bootstrap {
        val bootstrap = Bootstrap()
        val uri = URI("$mScheme://$mHost:$mPort/ws")

        Log.v(TAG, "uri=$uri")

        val scheme = uri.scheme ?: "ws"

        // A TLS client context is built only for wss; a ws connection gets no SSL handler in its
        // pipeline.
        val context: SslContext? = if ("wss".contentEquals(scheme)) {
            SslContextBuilder.forClient()
                .build()
        } else {
            null
        }
        val handshaker: WebSocketClientHandshaker = CustomWebSocketClientHandshakerFactory.get(
            uri,
            WebSocketVersion.V13,
            null,
            false,
            DefaultHttpHeaders()
        )

        // A new handler is made for each bootstrap and stored in the shared companion field, so
        // the field holds the handler of the latest attempt.
        mHandler = WebsocketHandler(handshaker, mTransportObserver)

        // The connect timeout is converted from seconds to milliseconds, so 10 becomes 10000.
        bootstrap.group(loopGroup)
            .channel(NioSocketChannel::class.java)
            .remoteAddress(mHost, mPort)
            .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, mConnectionTimeoutSeconds * 1000)
            .handler(object : ChannelInitializer<SocketChannel>() {
                override fun initChannel(ch: SocketChannel) {
                    val pipeline: ChannelPipeline = ch.pipeline()
                    if (context != null) {
                        val sslHandler = context.newHandler(
                            ch.alloc(),
                            mHost,
                            mPort
                        )
                        val sslParams = sslHandler.engine().sslParameters
                        // With HTTPS as the endpoint identification algorithm, the TLS engine
                        // checks the server certificate against the host name given to newHandler.
                        sslParams.endpointIdentificationAlgorithm = "HTTPS"
                        sslHandler.engine().sslParameters = sslParams
                        pipeline.addLast(sslHandler)
                    }
                    // After TLS, the idle handler fires an all-idle event after
                    // mInactivityTimeoutSeconds without reads or writes (its zero reader and
                    // writer arguments disable those checks). The HTTP codec and an aggregator
                    // capped at 8192 content bytes then build whole HTTP messages before mHandler
                    // sees them.
                    pipeline.addLast(
                        IdleStateHandler(0, 0, mInactivityTimeoutSeconds),
                        HttpClientCodec(),
                        HttpObjectAggregator(8192),
                        mHandler
                    )
                }
            })
        return bootstrap
    }

    /**
     * Creates the NIO event loop group on first use and reuses it until disconnect() clears it.
     */
    private val loopGroup: EventLoopGroup
        get() {
            if (mEventLoopGroup == null) {
                mEventLoopGroup = NioEventLoopGroup()
            }
            return mEventLoopGroup!!
        }

    override fun init(
        host: String?,
        port: Int,
        securePort: Int,
        connectionTimeoutSeconds: Int,
        inactivityTimeoutSeconds: Int
    ) {
        mHost = host
        // mUseWss must be set before init, because it picks both the port (securePort or port) and
        // the scheme.
        mPort = if (mUseWss) securePort else port
        mScheme = if (mUseWss) "wss" else "ws"
        mConnectionTimeoutSeconds = connectionTimeoutSeconds
        mInactivityTimeoutSeconds = inactivityTimeoutSeconds
    }

    override fun sendTransportMessage(transportMessage: Any) {
        // Callers must pass a WebSocketFrame; ConnectionManager wraps text before calling.
        Log.v(TAG, "ws send message=${debugMessage(transportMessage as WebSocketFrame)}")
        // With no open channel the message is dropped and no callback fires.
        if (mChannel != null) {
            mChannel
                ?.writeAndFlush((transportMessage).retain())?.addListener(ChannelFutureListener { future: ChannelFuture ->
                    if (future.isSuccess) {
                        mTransportObserver?.onMessageSent(transportMessage)
                        (transportMessage as WebSocketFrame).release()
                    } else {
                        Log.e(
                            TAG,
                            "ws failed to send message=${debugMessage(transportMessage as WebSocketFrame)}"
                        )
                        val message: String = future.cause().message ?: "Unknown"
                        mTransportObserver?.onFailedToSendMessage(
                            transportMessage,
                            message
                        )
                    }
                })
            // For a close frame the calling thread blocks until the channel's close future
            // completes.
            if (transportMessage is CloseWebSocketFrame) {
                try {
                    mChannel?.closeFuture()?.sync()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun connect(delayMillis: Long, transportObserver: TransportObserver) {
        mTransportObserver = transportObserver

        // Zero delay connects at once on the caller's thread; any other delay schedules the
        // attempt on the event loop, in milliseconds.
        if (delayMillis == 0L) {
            mScheduledFuture?.cancel(true)
            connect()
        } else {
            mScheduledFuture = loopGroup.schedule(
                Runnable { connect() },
                delayMillis,
                TimeUnit.MILLISECONDS
            )
        }
    }

    override fun disconnect() {
        // Both fields are cleared so a later connect builds a fresh channel and group;
        // shutdownGracefully returns without waiting for the group to finish.
        mChannel?.close()
        mChannel = null
        mEventLoopGroup?.shutdownGracefully()
        mEventLoopGroup = null
    }

    private fun connect() {
        Log.v(
            TAG,
            "ws connect host=$mHost port=$mPort connectionTimeout=${mConnectionTimeoutSeconds}s inactivityTimeout=${mInactivityTimeoutSeconds}s"
        )
        try {
            // Asynchronous failures, and exceptions thrown while building the bootstrap such as
            // URISyntaxException or SSLException, both end in onFailedToConnect, with an empty
            // cause when there is no message.
            getBootstrap().connect().addListener(ChannelFutureListener { future: ChannelFuture ->
                if (future.isSuccess) {
                    mChannel = future.channel()
                    // On success the channel is stored for sendTransportMessage and disconnect to
                    // use.
                    mHandler?.handshakeFuture()
                } else {
                    val message: String = future.cause()?.message ?: ""
                    mTransportObserver?.onFailedToConnect(message)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            val message = e.message ?: ""
            mTransportObserver?.onFailedToConnect(message)
        }
    }

    companion object {
        val TAG = "Transport"
        /**
         * Static, so every Websocket instance shares these values; the internal ones can be read
         * by other classes in the module.
         */
        internal var mHost: String? = null
        internal var mPort: Int = 0
        private var mScheme: String? = null
        private var mEventLoopGroup: EventLoopGroup? = null
        private var mChannel: Channel? = null
        internal var mHandler: WebsocketHandler? = null
        private var mConnectionTimeoutSeconds: Int = 0
        internal var mInactivityTimeoutSeconds: Int = 0
        private var mTransportObserver: TransportObserver? = null
        /**
         * Defaults to secure; only init reads it.
         */
        var mUseWss: Boolean = true
    }
}
