package com.welbezo.fanapp.home.games.gamelauncher.betslip

import androidx.compose.runtime.Composable

import com.welbezo.fanapp.feed.card.shimmer.ShimmerCardUIWidget

/**
 * Every list slot renders the same placeholder card while the betslip loads.
 */
@Composable
fun ShimmerItem(durationMillis: Int) {
    ShimmerCardUIWidget()
}
