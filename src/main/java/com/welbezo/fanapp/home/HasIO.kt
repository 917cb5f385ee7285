package com.welbezo.fanapp.home

import com.welbezo.fanapp.core.domain.flow.Debouncer
import java.util.Collections
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Supplies the dispatcher and debouncer used for background feed loading.
 */
interface HasIO {
    val ioDispatcher: CoroutineDispatcher
    /**
     * One Debouncer per holder, kept across reads, so that its loads are debounced together.
     */
    val dataDebouncer: Debouncer
        get() = debouncers.getOrPut(this) {
            Debouncer(
                coroutineContext = ioDispatcher,
                debounceTime = DEBOUNCE_TIME
            )
        }
    companion object {
        internal val debouncers: MutableMap<HasIO, Debouncer> = Collections.synchronizedMap(WeakHashMap())
        // In milliseconds: 5 seconds of debounce between feed loads.
        const val DEBOUNCE_TIME = 5000L
        // In milliseconds: a 2-second wait before loading on low-memory devices.
        const val LOW_MEMORY_DELAY_TIME = 2000L
    }
}
