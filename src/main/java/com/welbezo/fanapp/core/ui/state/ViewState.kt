/*
 * A view's load state. Nothing, with out variance, lets Loading, Loaded and Failed each fit any
 * ViewState.
 */
package com.welbezo.fanapp.core.ui.state

/**
 * The state of a view that loads its data: loading, loaded with [Data], or failed with [Error].
 */
sealed interface ViewState<out Data, out Error> {
    data object Loading : ViewState<Nothing, Nothing>

    data class Loaded<out Data>(val viewData: Data) : ViewState<Data, Nothing>

    data class Failed<out Error>(val error: Error) : ViewState<Nothing, Error>
}
