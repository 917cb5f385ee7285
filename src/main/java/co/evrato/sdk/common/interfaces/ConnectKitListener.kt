/*
 * Callbacks through which ConnectKit reports connection state changes, incoming polls and other
 * received messages to the app.
 */
package co.evrato.sdk.common.interfaces

import co.evrato.sdk.common.enums.ConnectionState
import co.evrato.sdk.common.models.Message
import co.evrato.sdk.common.models.Poll

/** Receives ConnectKit's connection states, new polls and the messages it does not handle itself. */
interface ConnectKitListener {

    fun onConnectionStateChanged(state: ConnectionState)

    fun handlePoll(poll: Poll)

    fun onMessageReceived(message: Message)
}
