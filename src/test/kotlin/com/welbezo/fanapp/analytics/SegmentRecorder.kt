package com.welbezo.fanapp.analytics

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.platform.Plugin
import java.util.concurrent.LinkedBlockingQueue

/** Test helper: a Segment plugin that keeps every event the client processes. */
class SegmentRecorder : Plugin {
    val events = LinkedBlockingQueue<BaseEvent>()
    override val type = Plugin.Type.After
    override lateinit var analytics: Analytics
    override fun execute(event: BaseEvent): BaseEvent = event.also { events.put(it) }
}
