package com.welbezo.fanapp.design.system.icon.games

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.system.util.ImageVector
import com.welbezo.fanapp.design.theme.defaultIconFillColor

/**
 * Entry point for this icon. Callers get back a finished ImageVector, not a composable that draws.
 */
object FanFiveJackpotIcon {
    @Composable
    fun VectorIcon(
        color: Color = defaultIconFillColor
    ): ImageVector {
        // IconPathDrawer is an object that implements the function type, so it is passed as the
        // drawer directly, with no lambda wrapper.
        return createImageVector(color, "Fan Five Jackpot Icon", IconPathDrawer)
    }

    @Composable
    private fun createImageVector(
        color: Color,
        name: String,
        drawer: (ImageVector.Builder, Color) -> Unit
    ): ImageVector {
        // remember is keyed on color, so the builder block runs once for this call site and again
        // when the color changes. Other recompositions return the same ImageVector instance.
        return remember(color) {
            // The width is 150 and the height is 124. The drawer's coordinates span roughly x 0 to
            // 150 and y 0 to 124, so the artwork fills this box.
            ImageVector(
                name,
                150.dp,
                124.dp
            ) { drawer(this, color) }
        }
    }
}
