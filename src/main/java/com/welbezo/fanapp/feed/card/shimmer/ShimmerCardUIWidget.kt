/*
 * Draws a placeholder feed card: a rounded Card spanning the width with side and bottom margins,
 * whose whole area is a Spacer carrying the shimmerEffect modifier.
 */
package com.welbezo.fanapp.feed.card.shimmer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.system.modifier.shimmerEffect

/**
 * Padding comes before height in the chain, so with the default 200 the card itself is 200.dp tall
 * and takes 216.dp including its 16.dp bottom gap.
 */
@Composable
fun ShimmerCardUIWidget(height: Int = 200, visible: Boolean = true) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 16.dp)
            .height(height.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        // fillMaxSize lets the Spacer take the card's full size, so the shimmer covers the whole
        // card surface.
        Spacer(modifier = Modifier.fillMaxSize().shimmerEffect(true))
    }
}
