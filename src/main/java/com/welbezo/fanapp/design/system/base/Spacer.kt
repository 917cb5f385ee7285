/*
 * Draws empty space sized by height and width. Each defaults to 0 dp, so Spacer(height = 8.dp)
 * adds only vertical space.
 */
package com.welbezo.fanapp.design.system.base

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Empty space of the given height and width. */
@Composable
fun Spacer(height: Dp = 0.dp, width: Dp = 0.dp) {
    androidx.compose.foundation.layout.Spacer(Modifier.height(height).width(width))
}
