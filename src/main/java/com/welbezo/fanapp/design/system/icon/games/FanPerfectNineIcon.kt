package com.welbezo.fanapp.design.system.icon.games

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.system.util.ImageVector
import com.welbezo.fanapp.design.theme.defaultIconFillColor

/**
 * Each icon here returns its ImageVector through a composable builder, so the vector is only
 * available during composition.
 */
object FanPerfectNineIcon {
    /**
     * The color default is the theme's icon fill, which FanPerfectNineIconDrawer fills the icon
     * with.
     */
    @Composable fun VectorIcon(color: Color = defaultIconFillColor): ImageVector =
        buildImageVector(color = color, name = "Fan Perfect Nine Icon", imageVectorBuilder = FanPerfectNineIconDrawer)

    // The vector is remembered per color, so it is built again when another color is passed in.
    @Composable
    private fun buildImageVector(
        color: Color,
        name: String,
        imageVectorBuilder: ImageVector.Builder.(Color) -> Unit,
    ): ImageVector = remember(color) {
        // The path coordinates reach about x=150 and y=124.3, so this 150 by 125 dp size matches
        // the drawing space without clipping the outer glyphs.
        ImageVector(name, 150.dp, 125.dp) { imageVectorBuilder(color) }
    }
}
