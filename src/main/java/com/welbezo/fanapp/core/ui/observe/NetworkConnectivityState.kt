/*
 * Exposes the network state as Compose state. It is seeded once from the active network, then
 * updated from connectivity callbacks.
 */
package com.welbezo.fanapp.core.ui.observe

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * The device's network state, starting from the active network and following its changes.
 */
@Composable
fun networkConnectivityState(): State<NetworkConnectionState> {
    val context = LocalContext.current
    // Remembered, so the synchronous check runs once per composition entry rather than on every
    // recomposition.
    val state = remember { mutableStateOf(context.currentConnectivityState()) }
    ObserveConnectivity(
        onConnectionChange = { metered: Boolean, congested: Boolean ->
            state.value = NetworkConnectionState.Available(metered, congested)
        },
        onLost = { state.value = NetworkConnectionState.Unavailable },
    )
    return state
}

private fun Context.currentConnectivityState(): NetworkConnectionState {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork ?: return NetworkConnectionState.Unavailable
    // Congestion is only read on API 28 and above. Below that, or when capabilities are missing,
    // it is false.
    val congested = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
        connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED) == false
    // Metered comes from the active network as a whole, not from its capabilities.
    return NetworkConnectionState.Available(connectivityManager.isActiveNetworkMetered, congested)
}
