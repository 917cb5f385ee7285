/*
 * Counts consecutive failures to compute a reconnect delay.
 */
package co.evrato.sdk.connectkit.util

/**
 * Delay before the next attempt: none after a success, then 1 s doubling with every failure up to
 * 30 s.
 */
class Backoff {

    /**
     * The shift is capped at 5, so failures 1, 2 and 3 give 1, 2 and 4 s, and six or more give 32
     * s, clipped to 30 s.
     */
    private var failures = 0

    /** The current delay in milliseconds. */
    val backoff: Long
        get() = if (failures == 0) 0 else minOf(MAX_MILLIS, BASE_MILLIS shl minOf(failures - 1, 5))

    fun trackSuccess() = reset()

    fun trackFailure() {
        failures++
    }

    fun reset() {
        failures = 0
    }

    private companion object {
        const val BASE_MILLIS = 1_000L
        const val MAX_MILLIS = 30_000L
    }
}
