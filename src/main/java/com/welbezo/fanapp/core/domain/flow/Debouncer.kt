package com.welbezo.fanapp.core.domain.flow

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Debouncer(
    private val coroutineContext: CoroutineContext = Dispatchers.Default,
    internal val debounceTime: Long = 250L,
) {
    private var job: Job? = null

    fun cancelAndRerun() {
        job?.apply {
            cancelChildren(CancellationException("Rerun the job"))
            start()
        }
    }

    /**
     * The action runs immediately, then the delay keeps the job active, so calls made during the
     * action or the next debounceTime milliseconds are dropped.
     */
    fun debounce(action: suspend () -> Unit) {
        if (job?.isActive == true) return
        // Only reached when the previous job is finished or absent.
        job?.cancel()
        job =
            CoroutineScope(coroutineContext).launch {
                action()
                delay(debounceTime)
            }
    }
}
