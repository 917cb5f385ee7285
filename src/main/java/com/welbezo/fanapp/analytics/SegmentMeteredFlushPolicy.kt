/*
 * A Segment flush policy that asks for a flush as soon as any event is pending and the active
 * network is unmetered.
 */
package com.welbezo.fanapp.analytics

import android.content.Context
import android.net.ConnectivityManager
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.platform.policies.FlushPolicy

/**
 * Flushes every event at once while the network is not metered (Wi-Fi); on a metered network the
 * count and frequency policies decide alone.
 */
class SegmentMeteredFlushPolicy(context: Context) : FlushPolicy {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var pending = false

    /**
     * False with no active network, so offline events wait for the other policies or a later
     * check.
     */
    override fun shouldFlush(): Boolean =
        pending && connectivityManager.activeNetwork != null && !connectivityManager.isActiveNetworkMetered

    override fun updateState(event: BaseEvent) {
        pending = true
    }

    /**
     * Called after a flush, so only new events make pending true again.
     */
    override fun reset() {
        pending = false
    }
}
