/*
 * Watches device connectivity for as long as this composable stays in the composition, and turns
 * Android network callbacks into simple caller hooks. A callback is registered with
 * ConnectivityManager when the effect starts and unregistered when it is disposed. Its handlers
 * share one set of the currently matching networks, so loss is reported only when none are left.
 * Capability updates are filtered through internet, validation, metering, roaming and congestion
 * checks before onUnmetered or onValidated runs.
 */
package com.welbezo.fanapp.core.ui.observe

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

@SuppressLint("MissingPermission")
@Composable
fun ObserveConnectivity(
    onConnectionChange: (Boolean, Boolean) -> Unit = { _, _->  },
    onLost: () -> Unit = { },
    onUnmetered: () -> Unit = { },
    onValidated: () -> Unit = { }
) {
    val connectivityManager = LocalContext.current.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Keyed on the manager, so a different manager instance disposes the old callback and
    // registers a new one.
    DisposableEffect(connectivityManager) {
        // Set expected capabilities for network callback
        val networkRequest = NetworkRequest.Builder().apply {
            // Every capability added here must be present for a network to match.
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            // Transport types are alternatives: a network with any one of them matches.
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            addTransportType(NetworkCapabilities.TRANSPORT_VPN)

            // The USB transport constant only exists from API 31.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                addTransportType(NetworkCapabilities.TRANSPORT_USB)
            }
        }.build()

        // Matching networks currently available; connectivity is lost only when none remain.
        val availableNetworks = mutableSetOf<Network>()

        val networkCallback = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                availableNetworks.add(network)

                // Reads the metered flag of the device's default active network, not of the
                // network passed in.
                val metered = connectivityManager.isActiveNetworkMetered

                // Congested is true only when capabilities are known and lack NOT_CONGESTED; null
                // capabilities or a pre-P device give false.
                val isCongested = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    connectivityManager.getNetworkCapabilities(network)?.let { nc ->
                        nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED).not()
                    } ?: false
                } else false

                onConnectionChange(metered, isCongested)
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)

                val hasInternetCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)
                val isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED) &&
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

                // Ignores updates from networks that lack internet, are suspended, restricted or
                // not yet validated.
                if (!(hasInternetCapability && isValidated)) return

                val isUnmetered = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) ||
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED)

                if (isUnmetered) {
                    onUnmetered.invoke()
                }

                val isNotRoaming = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                // Before API 28 the congestion flag is unavailable, so the network is treated as
                // not congested.
                val isNotCongested = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED)
                } else true

                // All three must hold: an unmetered but roaming network calls onUnmetered and not
                // onValidated. Both hooks can run again on every later capability change.
                if (isNotRoaming && isUnmetered && isNotCongested) {
                    onValidated.invoke()
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // With Wi-Fi and cellular both available, losing Wi-Fi leaves one entry, so onLost
                // is not called.
                availableNetworks.remove(network)
                if (availableNetworks.isEmpty()) {
                    onLost.invoke()
                }
            }

            override fun onUnavailable() {
                super.onUnavailable()
                // Reports loss without consulting the set of available networks.
                onLost.invoke()
            }
        }

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        onDispose {
            // Without this the callback would outlive the composable and keep calling its hooks.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
}
