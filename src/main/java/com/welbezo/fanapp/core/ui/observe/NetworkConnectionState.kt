package com.welbezo.fanapp.core.ui.observe

/**
 * Network connectivity states.
 */
sealed class NetworkConnectionState {
    /**
     * This class represents the network availability [NetworkConnectionState], the caller should state if the network
     * is [metered] or not. Also, the caller should notify if the network is [congested] or not.
     */
    data class Available(val metered: Boolean, val congested: Boolean): NetworkConnectionState()
    /**
     * Emitted when no network matching the requested capabilities is usable; carries no metered or
     * congestion details.
     */
    data object Unavailable: NetworkConnectionState()
}
