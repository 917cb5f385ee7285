/*
 * Composes networkConnectivityState and drives the network callback it registers with
 * Robolectric's ConnectivityManager. The state must turn Unavailable when the last network is lost
 * and Available again when any network is up.
 */
package com.welbezo.fanapp.core.ui.observe

import android.net.ConnectivityManager
import androidx.compose.runtime.State
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class NetworkConnectivityStateTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun stateFollowsLostAndAvailableNetworks() {
        lateinit var state: State<NetworkConnectionState>
        // The composable's State is captured so the test reads the value that the composition
        // holds.
        compose.setContent { state = networkConnectivityState() }
        // runOnIdle waits for recomposition before it reads the state, here the initial Available.
        compose.runOnIdle { assertTrue(state.value is NetworkConnectionState.Available) }

        val manager = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(ConnectivityManager::class.java)
        // single() also checks that exactly one callback was registered.
        val callback = shadowOf(manager).networkCallbacks.single()
        val network = ShadowNetwork.newInstance(7)
        callback.onLost(network)
        // Losing the only known network makes the state Unavailable.
        compose.runOnIdle { assertEquals(NetworkConnectionState.Unavailable, state.value) }
        callback.onAvailable(network)
        compose.runOnIdle { assertTrue(state.value is NetworkConnectionState.Available) }

        // Wi-Fi lost while cellular stays up: still connected.
        callback.onAvailable(ShadowNetwork.newInstance(8))
        // Network 8 is still up after network 7 is lost, so the state stays Available.
        callback.onLost(network)
        compose.runOnIdle { assertTrue(state.value is NetworkConnectionState.Available) }
    }
}
