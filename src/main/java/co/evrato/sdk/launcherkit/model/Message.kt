/*
 * One bridge message; the id pairs requests with responses, and payload values may be null as
 * parsed from JSON.
 */
package co.evrato.sdk.launcherkit.model

/**
 * A message between an experience page and the app, through the `window.evratoSdk` bridge.
 * Messages of [MessageSource.user] are the app's own; [MessageSource.sdk] ones are the SDK's.
 */
data class Message(
    val id: String,
    val action: String,
    val payload: Map<String, Any?>,
    val source: MessageSource,
) {
    @Suppress("EnumEntryName")
    enum class MessageSource { user, sdk }
}
