/*
 * Provides a modifier that paints a loading shimmer. When disabled it returns the receiver
 * unchanged, so no animation runs.
 */
package com.welbezo.fanapp.design.system.modifier

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import com.welbezo.fanapp.design.theme.white10
import com.welbezo.fanapp.design.theme.white25

/** While [enabled], paints a light band sweeping across the element, the look of content loading. */
fun Modifier.shimmerEffect(enabled: Boolean): Modifier = if (!enabled) this else composed {
    // composed gives each element its own composition, so the infinite transition is remembered
    // per element. The offset runs linearly from 0 to 2000 every 1200 ms, then jumps back to 0.
    val offset by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0f,
        targetValue = 2000f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer offset",
    )
    // The band is 500 px wide and horizontal: at offset 1000 it spans x 500 to 1000, with white25
    // at its center. Outside it, the clamped gradient keeps the white10 edge color.
    background(
        Brush.linearGradient(
            colors = listOf(white10, white25, white10),
            start = Offset(offset - 500f, 0f),
            end = Offset(offset, 0f),
        )
    )
}
