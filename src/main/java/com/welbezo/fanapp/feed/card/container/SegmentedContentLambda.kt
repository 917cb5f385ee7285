package com.welbezo.fanapp.feed.card.container

import androidx.compose.runtime.Composable

// Empty composable content
internal val segmentedContentLambda: @Composable () -> Unit = {
}
