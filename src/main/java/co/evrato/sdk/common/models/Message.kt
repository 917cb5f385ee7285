/*
 * Holds one ConnectKit message and renders it as slash-joined fields.
 */
package co.evrato.sdk.common.models

import co.evrato.sdk.common.utils.Misc

/**
 * A ConnectKit protocol message; [toString] gives its wire form `channel/klass/timestamp/body`.
 * The timestamp is in seconds.
 */
class Message(val channel: String, val klass: String, val timestamp: Long, val body: String) {

    /**
     * Stamps the current time, dividing milliseconds by 1000, so 12345 ms gives 12.
     */
    constructor(channel: String, klass: String, body: String) : this(channel, klass, Misc.now() / 1000, body)

    override fun toString(): String = "$channel/$klass/$timestamp/$body"
}
