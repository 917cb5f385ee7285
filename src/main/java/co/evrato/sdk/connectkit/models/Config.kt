package co.evrato.sdk.connectkit.models

/**
 * The ConnectKit config document served at the config URL: where the websocket listens (plain
 * [port], TLS [securePort]) and its timeouts in seconds.
 */
data class Config(
    val host: String? = null,
    val port: Int = 0,
    val securePort: Int = 0,
    val connectionTimeout: Int = 10,
    val inactivityTimeout: Int = 60,
)
