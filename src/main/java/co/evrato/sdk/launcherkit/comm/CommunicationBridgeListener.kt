/*
 * App-side handlers for user messages, storage calls and page lifecycle events; storage callbacks
 * get the request message, so their reply can reuse its id.
 */
package co.evrato.sdk.launcherkit.comm

import co.evrato.sdk.launcherkit.model.Message

/** What the experience page sends through the bridge. */
interface CommunicationBridgeListener {
    fun onMessage(message: Message)
    fun onStorageRead(message: Message, key: String)
    fun onStorageWrite(message: Message, key: String, value: String)
    fun onStorageClear(message: Message)
    fun onStorageRemove(message: Message, key: String)
    fun onMoreDataRequested()
    fun onUILoaded()
    fun onIntrinsicSizeChanged(width: Float, height: Float)
    fun onReady()
}
