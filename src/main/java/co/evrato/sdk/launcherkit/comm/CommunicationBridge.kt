/*
 * Connects an experience page's script to the app in both directions. Page calls arrive through
 * postMessage on a WebView background thread, are parsed there and then handled on the main
 * looper. Responses settle pending requests, user messages go to the listener, and sdk messages
 * are dispatched by action. Outgoing messages, requests and responses all go through post, which
 * turns them into JSON and calls the page's receiver through the JSEvaluator. A request's
 * completion waits in pendingRequests until its response or its timeout removes it.
 */
package co.evrato.sdk.launcherkit.comm

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import co.evrato.sdk.common.interfaces.IdentifyKitApi
import co.evrato.sdk.launcherkit.model.Message
import com.google.gson.Gson
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException

/**
 * The `window.evratoSdk` object of the experience page.
 *
 * The page calls `evratoSdk.postMessage(json)` with `{id, type, source, action, payload}`, where
 * type is `message`, `request` or `response`; the SDK answers by calling the page's
 * `window.evratoSdkReceive(json)` with the same shape plus `bridgeId`. Messages of source `sdk`
 * are the SDK's own: storage (`storageRead`, `storageWrite`, `storageClear`, `storageRemove`),
 * `moreDataRequested`, `uiLoaded`, `intrinsicSizeChanged`, `ready`, `jsLoaded`, and the identity
 * requests `credentials` and `login`. Page calls are handled on the main thread.
 */
class CommunicationBridge(
    private val jsEvaluator: JSEvaluator,
    private val listener: CommunicationBridgeListener,
) {

    /**
     * While null, a credentials request is answered with an empty payload and a login request is
     * dropped.
     */
    var identify: IdentifyKitApi? = null

    /** Tells this bridge's messages apart on the page, which gets it as `micBridgeId`. */
    val bridgeId: String = UUID.randomUUID().toString()

    private var internalListener: InternalCommunicationBridgeListener? = null
    /**
     * Keyed by request id; a concurrent map, because completions are stored from the caller's
     * thread and removed on the main thread.
     */
    private val pendingRequests = ConcurrentHashMap<String, (Result<Map<String, Any>>) -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val gson = Gson()

    fun setInternalListener(l: InternalCommunicationBridgeListener) {
        internalListener = l
    }

    @JavascriptInterface
    fun postMessage(json: String) {
        // Gson parses the JSON object into a map; missing or mistyped fields fall back to an empty
        // id, action and payload, and any source but sdk counts as user.
        val wire = gson.fromJson(json, Map::class.java)
        @Suppress("UNCHECKED_CAST")
        val message = Message(
            id = wire["id"] as? String ?: "",
            action = wire["action"] as? String ?: "",
            payload = wire["payload"] as? Map<String, Any?> ?: emptyMap(),
            source = if (wire["source"] == "sdk") Message.MessageSource.sdk else Message.MessageSource.user,
        )
        // The type is read from the raw map, because Message has no type field; handling moves to
        // the main looper so listeners run on the UI thread.
        mainHandler.post { receive(wire["type"], message) }
    }

    private fun receive(type: Any?, message: Message) {
        // A response is matched by id, and remove makes its completion run once, whichever of the
        // response and the timeout comes first. Null payload values are dropped: {a: "x", b: null}
        // yields {a: "x"}.
        if (type == "response") {
            @Suppress("UNCHECKED_CAST")
            pendingRequests.remove(message.id)?.invoke(Result.success(message.payload.filterValues { it != null } as Map<String, Any>))
            return
        }
        // User messages skip the action dispatch even when their action matches an SDK action.
        if (message.source == Message.MessageSource.user) {
            listener.onMessage(message)
            return
        }
        // The key is read for every action and defaults to an empty string, so storage calls
        // without a key still reach the listener.
        val key = message.payload["key"]?.toString() ?: ""
        // Unknown actions are ignored. Sizes are read as Number because Gson reads JSON numbers as
        // Double, and a missing width or height becomes 0.
        when (message.action) {
            "storageRead" -> listener.onStorageRead(message, key)
            "storageWrite" -> listener.onStorageWrite(message, key, message.payload["value"]?.toString() ?: "")
            "storageClear" -> listener.onStorageClear(message)
            "storageRemove" -> listener.onStorageRemove(message, key)
            "moreDataRequested" -> listener.onMoreDataRequested()
            "uiLoaded" -> listener.onUILoaded()
            "intrinsicSizeChanged" -> listener.onIntrinsicSizeChanged(
                (message.payload["width"] as? Number)?.toFloat() ?: 0f,
                (message.payload["height"] as? Number)?.toFloat() ?: 0f,
            )
            "ready" -> listener.onReady()
            "jsLoaded" -> internalListener?.onJSLoaded()
            "credentials" -> respondToRequest(message, identify?.credentials?.let { mapOf("token" to it.token) } ?: emptyMap(), Message.MessageSource.sdk)
            "login" -> identify?.requestLogin()
        }
    }

    fun respondToRequest(message: Message, payload: Map<String, Any>, source: Message.MessageSource) {
        // Reuses the request's id and action so the page can match the reply.
        post("response", message.id, message.action, payload, source)
    }

    fun sendMessage(action: String, payload: Map<String, Any>, source: Message.MessageSource) {
        // A message gets a fresh random id and expects no reply.
        post("message", UUID.randomUUID().toString(), action, payload, source)
    }

    /** Sends a request; [completion] gets the page's response, or a timeout after [timeout] ms. */
    fun sendRequest(
        action: String,
        payload: Map<String, Any>,
        source: Message.MessageSource,
        timeout: Long,
        completion: (Result<Map<String, Any>>) -> Unit
    ) {
        val id = UUID.randomUUID().toString()
        // The completion is stored before the request is posted, so a reply always finds it.
        pendingRequests[id] = completion
        // The timeout fires on the main looper after timeout ms; if the response came first,
        // remove returns null and nothing runs. With Communicable's default of 10000 ms, a page
        // silent for ten seconds gets a TimeoutException.
        mainHandler.postDelayed({
            pendingRequests.remove(id)?.invoke(Result.failure(TimeoutException("No response to $action")))
        }, timeout)
        post("request", id, action, payload, source)
    }

    private fun post(type: String, id: String, action: String, payload: Map<String, Any>, source: Message.MessageSource) {
        // The source goes out by its enum name, user or sdk, next to the bridgeId.
        val json = gson.toJson(
            mapOf("bridgeId" to bridgeId, "id" to id, "type" to type, "source" to source.name, "action" to action, "payload" to payload)
        )
        // The guard skips the call when the page has not defined evratoSdkReceive, and the
        // script's result is ignored.
        jsEvaluator.evaluateJavascript("window.evratoSdkReceive && window.evratoSdkReceive($json)") {}
    }
}
