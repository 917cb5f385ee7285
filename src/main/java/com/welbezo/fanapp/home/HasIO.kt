/*
 * Provides the IO dispatcher and a debouncer for feed loading; the default debouncer getter builds
 * a new Debouncer on each read.
 */
package com.welbezo.fanapp.home

import com.welbezo.fanapp.core.domain.flow.Debouncer
import kotlinx.coroutines.CoroutineDispatcher

interface HasIO {
    val ioDispatcher: CoroutineDispatcher
    val dataDebouncer: Debouncer
        get() = Debouncer(
            coroutineContext = ioDispatcher,
            debounceTime = DEBOUNCE_TIME
        )
    companion object {
        const val DEBOUNCE_TIME = 5000L
        const val LOW_MEMORY_DELAY_TIME = 2000L
    }
}
