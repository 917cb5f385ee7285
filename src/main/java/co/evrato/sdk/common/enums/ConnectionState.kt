/*
 * Lists the connection states and lets CONNECTED carry a reinit flag and CONNECTING a delay.
 */
package co.evrato.sdk.common.enums

enum class ConnectionState {

    CONNECTED, CONNECTING, DISCONNECTED;

    /**
     * Each enum constant is a single shared instance, so every factory call overwrites these
     * values for all holders of that constant.
     */
    var reinit: Boolean = false
    var delay: Long = 0

    companion object {
        fun getConnectedState(reinit: Boolean): ConnectionState = CONNECTED.apply {
            this.reinit = reinit
        }

        fun getConnectingState(delay: Long): ConnectionState = CONNECTING.apply {
            this.delay = delay
        }
    }

}
