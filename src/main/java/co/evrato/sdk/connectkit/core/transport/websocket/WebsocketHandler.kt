/*
 * Netty client handler that runs a WebSocket handshake and passes connection events and frames to
 * an optional TransportObserver. When the channel becomes active it sends the handshake request.
 * The first inbound message completes the handshake, resolves the promise made in handlerAdded and
 * reports the connection. Later frames are logged and forwarded, with pings answered and close
 * frames closing the channel. Disconnects, unregistration, errors and all-idle timeouts also go to
 * the observer.
 */
package co.evrato.sdk.connectkit.core.transport.websocket

import android.annotation.SuppressLint
import android.util.Log

import co.evrato.sdk.connectkit.core.transport.TransportObserver

import io.netty.channel.ChannelFuture
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelPromise
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.handler.codec.http.FullHttpResponse
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker
import io.netty.handler.codec.http.websocketx.WebSocketFrame
import io.netty.handler.timeout.IdleState
import io.netty.handler.timeout.IdleStateEvent

@SuppressLint("LogConditional")
class WebsocketHandler(
    private val mHandShaker: WebSocketClientHandshaker,
    private val mTransportObserver: TransportObserver?
) : SimpleChannelInboundHandler<Any>() {

    /**
     * Null until handlerAdded runs; callers wait on it through handshakeFuture.
     */
    private var mHandshakeFuture: ChannelPromise? = null

    override fun channelActive(ctx: ChannelHandlerContext) {
        val ch = ctx.channel()
        mHandShaker.handshake(ch)
    }

    override fun channelInactive(ctx: ChannelHandlerContext) {
        mTransportObserver?.onDisconnected()
    }

    override fun channelRead0(ctx: ChannelHandlerContext, msg: Any?) {
        val ch = ctx.channel()
        // Before the handshake completes, only the HTTP upgrade response is expected; any other
        // type fails the cast and goes to exceptionCaught.
        if (!mHandShaker.isHandshakeComplete) {
            msg as FullHttpResponse
            mHandShaker.finishHandshake(ch, msg)
            mHandshakeFuture!!.setSuccess()
            mTransportObserver?.onConnected()
            return
        }

        // After the handshake, an HTTP response is a protocol error; the throw reaches
        // exceptionCaught, which closes the channel.
        if (msg is FullHttpResponse) {
            throw IllegalStateException("ws unexpected response=$msg")
        }

        val frame = msg as WebSocketFrame
        Log.d(Websocket.TAG, "ws onMessageReceived message=${debugMessage(frame)}")
        // The observer sees every frame, ping and close included, before this handler replies or
        // closes.
        mTransportObserver?.onMessageReceived(frame)

        when (frame) {
            is PingWebSocketFrame -> ch.writeAndFlush(PongWebSocketFrame())
            is CloseWebSocketFrame -> ch.close()
        }
    }

    /**
     * Netty fires this after channelInactive, so the observer gets onDisconnected and then
     * onScheduleReconnect.
     */
    override fun channelUnregistered(ctx: ChannelHandlerContext) {
        mTransportObserver?.onScheduleReconnect()
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        Log.e(Websocket.TAG, "ws exception=${cause.message ?: ""}")
        cause.printStackTrace()
        // Fails anyone waiting on handshakeFuture; after a successful handshake the promise is
        // already done and this call leaves it as it is.
        mHandshakeFuture?.tryFailure(cause)
        ctx.close()
    }

    override fun handlerAdded(ctx: ChannelHandlerContext) {
        mHandshakeFuture = ctx.newPromise()
    }

    fun handshakeFuture(): ChannelFuture? {
        return mHandshakeFuture
    }

    override fun userEventTriggered(ctx: ChannelHandlerContext, evt: Any) {
        Log.v(Websocket.TAG, "ws userEventTriggered")
        if (evt !is IdleStateEvent) {
            return
        }

        // Reader-only or writer-only idle states do not close the channel.
        if (evt.state() == IdleState.ALL_IDLE) {
            ctx.close()
            mTransportObserver?.onIdleTimeout()
        }
    }
}
