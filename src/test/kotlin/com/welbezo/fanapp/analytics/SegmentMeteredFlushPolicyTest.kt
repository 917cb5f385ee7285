/*
 * Checks that the metered flush policy asks for a flush only while an event is pending and the
 * active network is Wi-Fi, by switching Robolectric's active network between Wi-Fi and mobile.
 */
package com.welbezo.fanapp.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.segment.analytics.kotlin.core.TrackEvent
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class SegmentMeteredFlushPolicyTest {
    @Test
    fun flushesPendingEventsOnlyOnAnUnmeteredNetwork() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // A connected, available network of the given type, with subtype 0.
        fun network(type: Int) = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED
        )
        val policy = SegmentMeteredFlushPolicy(app)

        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI))
        // No event has been recorded yet, so even Wi-Fi gives no flush.
        assertFalse(policy.shouldFlush())
        policy.updateState(TrackEvent(JsonObject(emptyMap()), "opened"))
        assertTrue(policy.shouldFlush())

        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE))
        // The event is still pending, but a mobile network blocks the flush.
        assertFalse(policy.shouldFlush())

        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI))
        // reset drops the pending event, so Wi-Fi again gives no flush.
        policy.reset()
        assertFalse(policy.shouldFlush())
    }
}
