package com.welbezo.fanapp.design.system.util

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/**
 * Builds an [ImageVector] of the given size whose viewport has the same numbers as the size, so
 * path coordinates are in dp.
 */
fun ImageVector(
    name: String,
    defaultWidth: Dp,
    defaultHeight: Dp,
    block: ImageVector.Builder.() -> Unit,
): ImageVector = ImageVector.Builder(
    name = name,
    defaultWidth = defaultWidth,
    defaultHeight = defaultHeight,
    viewportWidth = defaultWidth.value,
    viewportHeight = defaultHeight.value,
).apply(block).build()
