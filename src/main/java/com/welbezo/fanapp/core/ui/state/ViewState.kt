package com.welbezo.fanapp.core.ui.state

/** State of a view that loads [Data] and can fail with [Error]. */
sealed interface ViewState<out Data, out Error> {
    data object Loading : ViewState<Nothing, Nothing>

    data class Loaded<Data>(val viewData: Data) : ViewState<Data, Nothing>

    data class Failed<Error>(val error: Error) : ViewState<Nothing, Error>
}
