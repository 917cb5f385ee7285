/*
 * Builds a Segment client with the app's plugins and a recorder, sends one track event and one
 * screen event through the app's helpers, and checks what the plugins added: the session flags
 * from UserSessionParams as string properties, and one "Actions Amplitude" session id shared by
 * both events.
 */
package com.welbezo.fanapp.analytics

import com.segment.analytics.kotlin.android.Analytics
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.TrackEvent
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test
    fun eventsGoToTheAppsSegmentClientWithSessionFlagsAndAmplitudeSession() {
        val app = RuntimeEnvironment.getApplication()
        // Stops the client from adding Segment's own upload destination.
        val segment = Analytics("write-key", app) { autoAddSegmentDestination = false }
        val recorder = SegmentRecorder()
        segment.add(SegmentActivityTrackPlugin())
        segment.add(SegmentAmplitudeSession(version = "1.0.27", context = app))
        // As an After plugin added last, the recorder sees each event once the other plugins have
        // changed it.
        segment.add(recorder)
        segment.awaitStarted()
        // Set before the events are sent, so these are the values the events must carry.
        UserSessionParams.shopTabEnabled = true
        UserSessionParams.navigationEnabled = false

        trackEvent("login_flow_started", mapOf("group_type" to "test"))
        trackNavScreen(AnalyticsScreen.SHOP_UI, mapOf("from" to null))

        // Each poll waits up to 20 seconds and gives null on timeout; the events are then picked
        // out by type, so their order does not matter, and single() fails if one is missing.
        val events = List(2) { recorder.events.poll(20, TimeUnit.SECONDS) }
        val track = events.filterIsInstance<TrackEvent>().single()
        assertEquals("login_flow_started", track.event)
        assertEquals("test", track.properties["group_type"]?.jsonPrimitive?.content)
        assertEquals("true", track.properties["shop_tab_enabled"]?.jsonPrimitive?.content)
        val session = track.integrations["Actions Amplitude"]?.jsonObject?.get("session_id")
        assertNotNull(session)

        val screen = events.filterIsInstance<ScreenEvent>().single()
        assertEquals("SHOP_UI", screen.name)
        assertEquals("false", screen.properties["navigation_enabled"]?.jsonPrimitive?.content)
        // Both events must carry the same session id, not merely some id.
        assertEquals(session, screen.integrations["Actions Amplitude"]?.jsonObject?.get("session_id"))
    }
}
