/*
 * Supplies 24 dp icon vectors in a chosen color. Some copy the shapes of a Material icon and fill
 * them with that color through rememberFilledIcon; others draw their own paths. Both kinds
 * remember the built vector per color, so recomposition reuses it until the color changes. Chevron
 * returns the Material arrows unchanged and leaves their color to the tint of whatever draws them.
 */
package com.welbezo.fanapp.design.system.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.system.util.ImageVector
import com.welbezo.fanapp.design.theme.defaultIconFillColor

/** A 24 dp icon with the shapes of a Material icon, filled with [color]. */
@Composable
private fun rememberFilledIcon(name: String, color: Color, shapes: ImageVector): ImageVector = remember(color) {
    // The size comes from the source icon. remember is keyed on color alone, so each call site
    // passes a fixed name and fixed shapes.
    ImageVector(name, shapes.defaultWidth, shapes.defaultHeight) {
        // Only paths directly under the root are copied, and only their outline data: their own
        // fill, stroke and alpha are replaced by a solid fill of color, and group nodes, with
        // everything in them, are skipped.
        shapes.root.forEach { node ->
            if (node is VectorPath) addPath(node.pathData, fill = SolidColor(color))
        }
    }
}

/** A clock face with its hands at three o'clock. */
object ClockIcon {
    @Composable
    fun VectorIcon(color: Color = defaultIconFillColor): ImageVector = remember(color) {
        ImageVector("Clock Icon", 24.dp, 24.dp) {
            // Stroked, not filled, so the 2 dp line draws both the rim and the hands; round caps
            // soften the tips of the hands.
            path(stroke = SolidColor(color), strokeLineWidth = 2f, strokeLineCap = StrokeCap.Round) {
                moveTo(12f, 3f)
                // An arc of radius 9 around the center (12, 12), from the top point to a point
                // 0.01 to its left, taking the larger arc. This gives a nearly full circle, since
                // an arc that ends where it starts draws nothing.
                arcTo(9f, 9f, 0f, isMoreThanHalf = true, isPositiveArc = true, x1 = 11.99f, y1 = 3f)
                close()
                // The hands run from (12, 7) down to the center and then 4 to the right, which
                // reads as three o'clock.
                moveTo(12f, 7f)
                lineTo(12f, 12f)
                lineTo(16f, 12f)
            }
        }
    }
}

/** A filled heart: the team is a favorite. */
object FavoriteIcon {
    @Composable
    fun VectorIcon(color: Color = defaultIconFillColor): ImageVector =
        rememberFilledIcon("Favorite Icon", color, Icons.Filled.Favorite)
}

/** A heart outline: the team is not a favorite. */
object UnfavoriteIcon {
    @Composable
    fun VectorIcon(color: Color = defaultIconFillColor): ImageVector =
        rememberFilledIcon("Unfavorite Icon", color, Icons.Filled.FavoriteBorder)
}

/** A trophy, shown by a game's winner. */
object ScoresIcon {
    @Composable
    fun VectorIcon(color: Color = defaultIconFillColor): ImageVector = remember(color) {
        ImageVector("Scores Icon", 24.dp, 24.dp) {
            path(fill = SolidColor(color)) {
                moveTo(6f, 3f); lineTo(18f, 3f); lineTo(18f, 8f)
                // The cup: a flat rim from x 6 to 18 at the top and straight sides down to y 8,
                // then two quadratic curves that meet at (12, 14) to form the bowl.
                quadTo(18f, 14f, 12f, 14f); quadTo(6f, 14f, 6f, 8f); close()
                // A stem 2 wide from the bowl down to y 18, then a base 8 wide from y 18 to 21;
                // all three closed shapes share one fill.
                moveTo(11f, 14f); lineTo(13f, 14f); lineTo(13f, 18f); lineTo(11f, 18f); close()
                moveTo(8f, 18f); lineTo(16f, 18f); lineTo(16f, 21f); lineTo(8f, 21f); close()
            }
        }
    }
}

/** Circular arrow: load again. */
object RefreshIcon {
    @Composable
    fun VectorIcon(color: Color = defaultIconFillColor): ImageVector =
        rememberFilledIcon("Refresh Icon", color, Icons.Filled.Refresh)
}

/** Circular arrow shown on the retry screen. */
object RetryCheck {
    /**
     * Same Refresh shapes as RefreshIcon; only the vector name differs.
     */
    @Composable
    fun VectorIcon(color: Color = defaultIconFillColor): ImageVector =
        rememberFilledIcon("Retry Check Icon", color, Icons.Filled.Refresh)
}

/** Chevrons pointing each way. */
object Chevron {
    /**
     * Plain Material vectors, not recolored here; their color comes from the tint of the Icon that
     * draws them.
     */
    val up: ImageVector = Icons.Filled.KeyboardArrowUp
    val down: ImageVector = Icons.Filled.KeyboardArrowDown
    val left: ImageVector = Icons.Filled.KeyboardArrowLeft
    val right: ImageVector = Icons.Filled.KeyboardArrowRight
}
