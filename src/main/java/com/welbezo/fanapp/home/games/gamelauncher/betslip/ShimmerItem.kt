package com.welbezo.fanapp.home.games.gamelauncher.betslip

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.welbezo.fanapp.feed.card.shimmer.ShimmerCardUIWidget

/**
 * Every list slot renders the same placeholder; count goes to the widget and is unrelated to the
 * index.
 */
class ShimmerItem(private val count: Int) {
    @Composable
    fun ShimmerContent(items: LazyItemScope, index: Int) {
        // The scope and index are ignored, so each call draws an identical shimmer block.
        ShimmerCardUIWidget(count = count)
    }
}
