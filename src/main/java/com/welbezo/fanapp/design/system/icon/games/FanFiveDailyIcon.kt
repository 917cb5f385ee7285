/*
 * Turns the shared path data into a remembered ImageVector filled with one color: VectorIcon
 * supplies a default color, and buildVector passes the path lambda and that color to the project's
 * ImageVector helper.
 */
package com.welbezo.fanapp.design.system.icon.games

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.system.util.ImageVector
import com.welbezo.fanapp.design.theme.defaultIconFillColor

object FanFiveDailyIcon {
    @Composable
    fun VectorIcon(
        color: Color = defaultIconFillColor
    ): ImageVector = color.buildVector(
        name = "Fan Five Daily Icon",
        paths = FanFiveDailyIconPaths
    )

    // The vector is built on first composition and remembered until the color changes.
    @Composable
    private fun Color.buildVector(
        name: String,
        paths: (ImageVector.Builder, Color) -> Unit
    ): ImageVector = remember(this) {
        // Inside the helper's lambda, this is the ImageVector.Builder, so the color has to be
        // reached as this@buildVector. The 124 and 150 figures match the extent of the path
        // coordinates.
        ImageVector(name, 124.dp, 150.dp) { paths(this, this@buildVector) }
    }
}
