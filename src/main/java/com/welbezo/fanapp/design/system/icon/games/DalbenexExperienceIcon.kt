package com.welbezo.fanapp.design.system.icon.games

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.system.util.ImageVector
import com.welbezo.fanapp.design.theme.defaultIconFillColor

/**
 * Holds the one composable entry point for this wide icon; the shapes themselves live in
 * DalbenexExperienceIconPaths.
 */
object DalbenexExperienceIcon {
    @Composable
    private fun buildVector(color: Color, name: String, function: ImageVector.Builder.(Color) -> Unit): ImageVector {
        // remember is keyed on color, so the vector is built on first composition and the same
        // instance is returned on later recompositions until the color changes.
        return remember(color) {
            // The 213 by 24 dp size matches the path coordinates, which span x from about 0.9 to
            // 211.9 and y from about 1.4 to 23.6.
            ImageVector(name, 213.dp, 24.dp) {
                function(color)
            }
        }
    }

    @Composable
    fun VectorIcon(
        color: Color = defaultIconFillColor
    ): ImageVector {
        // The paths object has type (Builder, Color) -> Unit, and Kotlin accepts it where a
        // Builder.(Color) -> Unit is expected, because the receiver is passed as the first
        // argument.
        return buildVector(color, "Dalbenex Experience Icon", DalbenexExperienceIconPaths)
    }
}
