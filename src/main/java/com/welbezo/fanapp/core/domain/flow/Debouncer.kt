/*
 * Runs a suspend action in a new coroutine, then keeps that job active for debounceTime, so any
 * debounce call made in that time is ignored. The last accepted action is kept for cancelAndRerun,
 * which cancels any running job and relaunches that action.
 */
package com.welbezo.fanapp.core.domain.flow

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Debouncer(
    private val coroutineContext: CoroutineContext = Dispatchers.Default,
    internal val debounceTime: Long = 250L,
) {
    private var job: Job? = null
    private var lastAction: (suspend () -> Unit)? = null

    fun cancelAndRerun() {
        val action = lastAction ?: return
        job?.cancel(CancellationException("Rerun the job"))
        job =
            CoroutineScope(coroutineContext).launch {
                action()
                delay(debounceTime)
            }
    }

    fun debounce(action: suspend () -> Unit) {
        // Returns before storing: with 250 ms, a call 100 ms after an accepted one is lost, and
        // cancelAndRerun replays the earlier action.
        if (job?.isActive == true) return
        job?.cancel()
        lastAction = action
        job =
            CoroutineScope(coroutineContext).launch {
                action()
                delay(debounceTime)
            }
    }
}
