// Stand-in for the ConnectKit realtime server on this machine (127.0.0.1, plain websocket), for
// tests and the start command. `GET /config` gives the config document; `/ws` speaks the wire
// protocol: `auth` on connect, `authok` on `authr`, `login_ok` / `login_fail` on `login` (by the
// signatures it is given); polls, reveals, stops and breakdowns are sent with send(). Every
// client message is kept in `received`.
package standin.evrato

import io.netty.bootstrap.ServerBootstrap
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInitializer
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.channel.group.DefaultChannelGroup
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioServerSocketChannel
import io.netty.handler.codec.http.DefaultFullHttpResponse
import io.netty.handler.codec.http.FullHttpRequest
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpObjectAggregator
import io.netty.handler.codec.http.HttpResponseStatus
import io.netty.handler.codec.http.HttpServerCodec
import io.netty.handler.codec.http.HttpVersion
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler
import io.netty.util.concurrent.GlobalEventExecutor
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

class ConnectStandIn : AutoCloseable {

    /** Client messages as sent: `channel/klass/timestamp/body`. */
    val received = LinkedBlockingQueue<String>()

    /** Accepted login signature by user id. */
    val signatures = ConcurrentHashMap<String, String>()

    private val group = NioEventLoopGroup(1)
    private val clients = DefaultChannelGroup(GlobalEventExecutor.INSTANCE)
    private val sessions = AtomicInteger()

    private val server = ServerBootstrap().group(group).channel(NioServerSocketChannel::class.java)
        .childHandler(object : ChannelInitializer<SocketChannel>() {
            override fun initChannel(ch: SocketChannel) {
                ch.pipeline().addLast(HttpServerCodec(), HttpObjectAggregator(65536), WebSocketServerProtocolHandler("/ws"), Handler())
            }
        })
        .bind("127.0.0.1", 0).sync().channel()

    val port: Int = (server.localAddress() as InetSocketAddress).port

    val configUrl: String = "http://127.0.0.1:$port/config"

    /** Sends `channel/klass/<now>/body` messages to every client, URI-encoded, in one frame. */
    fun send(vararg messages: Triple<String, String, String>) {
        val frame = messages.joinToString("\u0000") { (channel, klass, body) ->
            URLEncoder.encode("$channel/$klass/${System.currentTimeMillis() / 1000}/$body", "UTF-8").replace("+", "%20")
        }
        clients.writeAndFlush(TextWebSocketFrame(frame))
    }

    /** Drops every client connection without a close frame. */
    fun dropClients() {
        clients.close().sync()
    }

    override fun close() {
        server.close().sync()
        group.shutdownGracefully().sync()
    }

    private inner class Handler : SimpleChannelInboundHandler<Any>() {

        override fun channelRead0(ctx: ChannelHandlerContext, msg: Any) {
            when (msg) {
                is FullHttpRequest -> {
                    val config = """{"host":"127.0.0.1","port":$port,"securePort":$port,"connectionTimeout":5,"inactivityTimeout":60}"""
                    val response = DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.copiedBuffer(config.toByteArray()))
                    response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json")
                    response.headers().set(HttpHeaderNames.CONTENT_LENGTH, response.content().readableBytes())
                    ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE)
                }
                is TextWebSocketFrame -> msg.text().split("\u0000").filter { it.isNotEmpty() }.forEach { message ->
                    received.add(message)
                    val (channel, klass, _, body) = message.split("/", limit = 4)
                    when (klass) {
                        "authr" -> send(Triple(channel, "authok", ""))
                        "login" -> {
                            val (userId, _, signature) = body.split("|")
                            ctx.writeAndFlush(TextWebSocketFrame("$channel/${if (signatures[userId] == signature) "login_ok" else "login_fail"}/0/"))
                        }
                    }
                }
            }
        }

        override fun userEventTriggered(ctx: ChannelHandlerContext, evt: Any) {
            if (evt is WebSocketServerProtocolHandler.HandshakeComplete) {
                clients.add(ctx.channel())
                ctx.writeAndFlush(TextWebSocketFrame("sys/auth/${System.currentTimeMillis() / 1000}/session-${sessions.incrementAndGet()}|1"))
            }
        }
    }
}
