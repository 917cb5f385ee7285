/*
 * Keeps one SwipeDownHandler for this call site across recompositions.
 */
package com.welbezo.fanapp.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberSwipeDownHandler(): SwipeDownHandler {
    return remember {
        SwipeDownHandler()
    }
}
