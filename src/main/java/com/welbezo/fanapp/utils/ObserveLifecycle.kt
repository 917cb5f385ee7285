package com.welbezo.fanapp.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Runs the given callbacks on the lifecycle events of the screen's owner while this is composed.
 */
@Composable
fun ObserveLifecycle(
    onCreate: () -> Unit = {},
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {},
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The latest callbacks are called, without registering the observer again on recomposition.
    val callbacks by rememberUpdatedState(listOf(onCreate, onStart, onResume, onPause, onStop, onDestroy))
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> callbacks[0]()
                Lifecycle.Event.ON_START -> callbacks[1]()
                Lifecycle.Event.ON_RESUME -> callbacks[2]()
                Lifecycle.Event.ON_PAUSE -> callbacks[3]()
                Lifecycle.Event.ON_STOP -> callbacks[4]()
                Lifecycle.Event.ON_DESTROY -> callbacks[5]()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
