// Stand-in for the Segment AppsFlyer destination (com.segment.analytics.kotlin.destinations:appsflyer,
// not served by Maven Central): a Segment destination plugin that hands track events to the real
// AppsFlyer SDK. Segment turns it on only when its settings name the "AppsFlyer" destination.
package com.segment.analytics.kotlin.destinations.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.DestinationPlugin
import kotlinx.serialization.json.JsonPrimitive

/**
 * Forwards only track events and never initializes AppsFlyer, unlike the real destination.
 */
class AppsFlyerDestination(private val context: Context) : DestinationPlugin() {
    override val key: String = "AppsFlyer"

    override fun track(payload: TrackEvent): BaseEvent {
        val values = payload.properties.mapValues { (_, value) -> (value as? JsonPrimitive)?.content ?: value.toString() }
        AppsFlyerLib.getInstance().logEvent(context, payload.event, values)
        return payload
    }
}
