/*
 * Helpers that read loaded data from a ViewState, plus a fixed 500 ms pause for mock data loading.
 */
package com.welbezo.fanapp.design.system.view

import com.welbezo.fanapp.core.ui.state.ViewState
import kotlinx.coroutines.delay

suspend fun delayForMockDataLoading() {
    delay(500)
}

/**
 * The state must be Loaded; otherwise the cast throws.
 */
fun <Data, Error> ViewState<Data, Error>.requireLoaded(): Data {
    return (this as ViewState.Loaded).viewData
}

fun <Data, Error> ViewState<Data, Error>.takeIfLoaded(): Data? {
    return (this as? ViewState.Loaded)?.viewData
}
