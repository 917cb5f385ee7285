/*
 * A Segment plugin that collects every event into a queue the test can poll, and a wait that loops
 * until a client's System state reports it is running.
 */
package com.welbezo.fanapp.analytics

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.System as SegmentSystem
import com.segment.analytics.kotlin.core.platform.Plugin
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.runBlocking

/** Test helper: a Segment plugin that keeps every event the client processes. */
class SegmentRecorder : Plugin {
    /**
     * Segment calls execute on its own threads while the test polls, hence a thread-safe queue;
     * because the queue is unbounded, put never blocks.
     */
    val events = LinkedBlockingQueue<BaseEvent>()
    override val type = Plugin.Type.After
    /**
     * Set by the client when the plugin is added.
     */
    override lateinit var analytics: Analytics
    /**
     * Returning the event unchanged lets the plugins after this one still run.
     */
    override fun execute(event: BaseEvent): BaseEvent = event.also { events.put(it) }
}

/**
 * Waits until this client has started (its store set up, the settings fetch over), as the app's
 * client has long before its first event: Segment drops an event that it processes before its
 * store is set up ("lateinit property anonymousId has not been initialized").
 */
fun Analytics.awaitStarted() {
    val end = System.currentTimeMillis() + 20_000
    // currentState is a suspend call, hence runBlocking; it gives null before the System state
    // exists, which keeps the loop going until the 20-second limit.
    while (runBlocking { store.currentState(SegmentSystem::class)?.running } != true) {
        check(System.currentTimeMillis() < end) { "Segment did not start" }
        Thread.sleep(10)
    }
}
