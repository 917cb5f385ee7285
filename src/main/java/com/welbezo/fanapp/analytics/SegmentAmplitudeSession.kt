/*
 * A Segment enrichment plugin that stamps a session id on every event as it passes through. The id
 * and the time of the last event are read from private preferences at construction and written
 * back on every event.
 */
package com.welbezo.fanapp.analytics

import android.content.Context
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.platform.EventPlugin
import com.segment.analytics.kotlin.core.platform.Plugin
import com.segment.analytics.kotlin.core.platform.VersionedPlugin
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Gives every event the Amplitude session id (`integrations["Actions Amplitude"].session_id`, the
 * session's start time in ms). A session ends after [SESSION_TIMEOUT_MS] without events; the
 * last one is kept in the app's preferences so it survives a restart.
 */
class SegmentAmplitudeSession(
    private val version: String,
    context: Context,
) : EventPlugin, VersionedPlugin {
    override val type: Plugin.Type = Plugin.Type.Enrichment
    override lateinit var analytics: Analytics

    private val prefs = context.getSharedPreferences("segment_amplitude_session", Context.MODE_PRIVATE)
    /**
     * -1 means no session has been stored yet, which forces a new one on the first event.
     */
    private var sessionId = prefs.getLong(KEY_SESSION_ID, -1L)
    private var lastEventTime = prefs.getLong(KEY_LAST_EVENT, -1L)

    override fun version(): String = version

    override fun execute(event: BaseEvent): BaseEvent {
        val now = System.currentTimeMillis()
        // A new session starts when the gap is strictly over 300000 ms. Example: a last event
        // 360000 ms ago starts a new session with id = now; a gap of exactly 300000 keeps the old
        // id.
        if (sessionId < 0 || now - lastEventTime > SESSION_TIMEOUT_MS) sessionId = now
        lastEventTime = now
        // apply() writes asynchronously, once per event.
        prefs.edit().putLong(KEY_SESSION_ID, sessionId).putLong(KEY_LAST_EVENT, now).apply()
        // Copies every existing integration entry, then writes the Amplitude entry last, so any
        // earlier value under that key is replaced.
        event.integrations = buildJsonObject {
            event.integrations.forEach { (key, value) -> put(key, value) }
            put(AMPLITUDE_KEY, buildJsonObject { put("session_id", sessionId) })
        }
        return event
    }

    companion object {
        const val AMPLITUDE_KEY = "Actions Amplitude"
        const val SESSION_TIMEOUT_MS = 5 * 60 * 1000L
        private const val KEY_SESSION_ID = "session_id"
        private const val KEY_LAST_EVENT = "last_event_time"
    }
}
