/*
 * Draws a flat progress bar. The outer box clips to the shape and paints the track color. The
 * inner box fills a share of that width with the brush. Both boxes clip to the same shape, so the
 * filled part keeps the track's corners. The default shape has square corners.
 */
package com.welbezo.fanapp.design.system.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.sp

@Composable
fun FanProgressBar(
    modifier: Modifier,
    backgroundColor: Color,
    foregroundColor: Brush,
    progress: Float,
    shape: Shape = RoundedCornerShape(0),
    showLabel: Boolean = false
) {
    Box(
        modifier = modifier
            .clip(shape)
            .background(backgroundColor)
    ) {
        // progress is a percentage (0..100)
        Box(
            modifier = Modifier
                .clip(shape)
                .fillMaxWidth(fraction = 0.01f * progress)
                .fillMaxHeight(fraction = 1f)
                .background(brush = foregroundColor)
        ) {
            // The label belongs to the filled box, so it centers on the filled part and moves as
            // progress grows; progress 45f shows "45.0 %".
            if (showLabel) {
                Text(
                    text = "$progress %",
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 12.sp
                )
            }
        }
    }
}
