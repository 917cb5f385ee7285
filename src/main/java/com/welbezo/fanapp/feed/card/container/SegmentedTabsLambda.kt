package com.welbezo.fanapp.feed.card.container

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

// Tab indicator that draws nothing
internal val segmentedTabsLambda: @Composable (List<TabPosition>) -> Unit = { _ ->
}
