/*
 * Lays a coloured overlay over some content and fades it between transparent and a target opacity.
 * The alpha animates linearly whenever hidden changes, and the same alpha and background modifier
 * goes to either a LoadingScreen or a plain Box composed after the content.
 */
package com.welbezo.fanapp.utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import com.welbezo.fanapp.design.system.loading.LoadingScreen

@Composable
fun LoadingAlpha(
    hidden: Boolean,
    color: Color,
    targetAlpha: Float = 0.5f,
    durationMillis: Int = 500,
    delayMillis: Int = 0,
    showLoadingScreen: Boolean = true,
    content: @Composable () -> Unit,
) {
    val alpha by animateFloatAsState(
        animationSpec = tween(
            durationMillis = durationMillis,
            delayMillis = delayMillis,
            easing = LinearEasing
        ),
        targetValue = if (hidden) 0.0f else targetAlpha,
        label = "AnimatedVisibility"
    )

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        content()

        // At alpha 0 the overlay is still composed and fills the box; it is only transparent.
        val overlayModifier = Modifier
            .fillMaxSize()
            .alpha(alpha)
            .background(color)

        // Overlay drawn on top of the content, with or without the loading indicator
        if (showLoadingScreen) {
            LoadingScreen(overlayModifier)
        } else {
            Box(
                modifier = overlayModifier
            )
        }
    }
}
