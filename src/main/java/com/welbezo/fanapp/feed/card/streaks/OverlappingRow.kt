package com.welbezo.fanapp.feed.card.streaks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy

@Composable
fun OverlappingRow(
        modifier: Modifier = Modifier,
        overlap: Float,
        content: @Composable () -> Unit,
) {
    val overlapPresent = 1 - overlap
    // Keyed on overlapPresent, so the policy is rebuilt only when overlap changes.
    val measurePolicy = remember(overlapPresent) {
        // With no children the row is empty and has zero size. Each child is measured with the
        // parent's constraints.
        MeasurePolicy { measurables, constraints ->
            val measureResults = measurables.map { it.measure(constraints) }
            val height = measureResults.maxOfOrNull { it.height } ?: 0

            // The width is the full width of the first child plus the visible part of each following child
            val width = ((measureResults.drop(1)
                .sumOf { it.width } * overlapPresent) + (measureResults.getOrNull(0)?.width
                ?: 0)).toInt()

            layout(width, height) {
                var paddingOffset = 0
                measureResults.forEach { placeable ->
                    placeable.placeRelative(paddingOffset, 0)
                    // Offsets come out as 0, 75 and 150, so the last child ends at 250, the same
                    // as the width above.
                    paddingOffset += (placeable.width * overlapPresent).toInt()
                }
            }
        }
    }
    Layout(measurePolicy = measurePolicy, content = content, modifier = modifier)
}
