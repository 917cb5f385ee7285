package com.welbezo.fanapp.core.domain.flow

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

// Channel that delivers a single Unit once the given timeout has elapsed.
private fun CoroutineScope.timeoutChannel(
    timeout: Duration
) = produce<Unit> {
    delay(timeout)
    send(Unit)
}

/**
 * Groups upstream values into lists of at most [count] items. A batch is emitted when it is full,
 * when no new value arrives within [duration], or when [maxBufferDuration] has passed since the
 * first value of the batch. Any remaining values are emitted when the upstream completes.
 */
fun <T> Flow<T>.bufferTimeout(
    count: Int,
    duration: Duration,
    maxBufferDuration: Duration = Duration.INFINITE
): Flow<List<T>> {
    require(count > 0) { "Count should be greater than 0" }
    // Durations under one millisecond round to 0 and are rejected, e.g. 500µs.
    require(duration.inWholeMilliseconds > 0) { "Buffer Duration should be greater than 0" }
    require(maxBufferDuration.inWholeMilliseconds > 0) { "Max Buffer Duration should be greater than 0" }

    return flow {
        val buffer = ArrayList<T>(count)
        try {
            // Receiving from the closed upstream channel throws ClosedReceiveChannelException,
            // which ends this scope and reaches the flush below. Upstream errors propagate
            // unchanged.
            coroutineScope {
                val channel = produce {
                    // Upstream is collected in a child coroutine so select can race its elements
                    // against the timers.
                    collect { send(it) }
                }
                var timeoutChannel: ReceiveChannel<Unit>? = null

                while (this.isActive) {
                    var timeoutSignal = false

                    select<Unit> {
                        channel.onReceive { element ->
                            buffer.add(element)
                            if (timeoutChannel == null) {
                                timeoutChannel = timeoutChannel(maxBufferDuration)
                            }
                        }
                        // Both timers are armed only while a batch is open. onTimeout restarts on
                        // every select call, so it measures the gap since the last element, while
                        // timeoutChannel measures time since the batch's first element.
                        timeoutChannel?.let { timeout ->
                            onTimeout(duration) { timeoutSignal = true }
                            timeout.onReceive { timeoutSignal = true }
                        }
                    }

                    if (buffer.size == count || (timeoutSignal && buffer.isNotEmpty())) {
                        // Cancel the max-duration timer so it cannot fire into the next batch.
                        timeoutChannel?.cancel()
                        timeoutChannel = null
                        // Copy, because buffer is cleared and reused.
                        emit(buffer.toList())
                        buffer.clear()
                    }
                }
            }
        } catch (e: ClosedReceiveChannelException) {
            // Upstream completed: flush what is left.
            if (buffer.isNotEmpty()) {
                emit(buffer.toList())
            }
        }
    }
}
