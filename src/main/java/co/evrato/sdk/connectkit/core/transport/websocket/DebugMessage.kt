package co.evrato.sdk.connectkit.core.transport.websocket

import io.netty.handler.codec.http.websocketx.TextWebSocketFrame
import io.netty.handler.codec.http.websocketx.WebSocketFrame

/** A frame for the log: the text of a text frame, else its type. */
fun debugMessage(frame: WebSocketFrame): String =
    if (frame is TextWebSocketFrame) frame.text() else frame.javaClass.simpleName
