/*
 * Builds an 18 by 18 dp icon as a Compose ImageVector from a single filled path in a caller-chosen
 * color. VectorIcon passes the path lambda, the color and a fixed name to buildIcon. buildIcon
 * remembers the vector keyed on both color and name. No stroke is set, so the visible edge is the
 * path outline itself.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

import com.welbezo.fanapp.design.system.util.ImageVector
import com.welbezo.fanapp.design.theme.defaultIconFillColor

object ArrowIcon {

    @Composable
    fun VectorIcon(color: Color = defaultIconFillColor): ImageVector = buildIcon(
        color = color,
        name = "Acme Icon",
        paths = { pathColor ->
            addPath(
                pathData =
                PathBuilder().apply {
                    // All commands use absolute coordinates. horizontalLineTo and verticalLineTo
                    // keep the other coordinate, so horizontalLineTo(9.99805) after a curve ending
                    // at y 7.0332 lands on (9.99805, 7.0332).
                    moveTo(17.5449f, 14.5732f)
                    lineTo(17.5381f, 7.69629f)
                    curveTo(17.5381f, 7.3066f, 17.2852f, 7.0332f, 16.875f, 7.0332f)
                    horizontalLineTo(9.99805f)
                    curveTo(9.6152f, 7.0332f, 9.3555f, 7.3271f, 9.3555f, 7.6553f)
                    curveTo(9.3555f, 7.9834f, 9.6494f, 8.2637f, 9.9707f, 8.2637f)
                    horizontalLineTo(12.3496f)
                    lineTo(15.6855f, 8.1543f)
                    lineTo(14.4141f, 9.26855f)
                    lineTo(7.63965f, 16.0566f)
                    curveTo(7.5166f, 16.1797f, 7.4482f, 16.3369f, 7.4482f, 16.4873f)
                    curveTo(7.4482f, 16.8154f, 7.7422f, 17.123f, 8.084f, 17.123f)
                    curveTo(8.2412f, 17.123f, 8.3916f, 17.0684f, 8.5146f, 16.9385f)
                    lineTo(15.3027f, 10.1572f)
                    lineTo(16.4307f, 8.87891f)
                    lineTo(16.3076f, 12.0713f)
                    verticalLineTo(14.6006f)
                    curveTo(16.3076f, 14.9219f, 16.5879f, 15.2227f, 16.9229f, 15.2227f)
                    curveTo(17.251f, 15.2227f, 17.5449f, 14.9424f, 17.5449f, 14.5732f)
                    close()
                }.nodes,
                fill = SolidColor(pathColor),
            )
        },
    )

    /**
     * Caching: remember is keyed on color and name, so the vector is rebuilt when either changes
     * at a call site.
     */
    @Composable
    private fun buildIcon(
        color: Color,
        name: String,
        paths: ImageVector.Builder.(color: Color) -> Unit,
    ): ImageVector {
        // The path is built once per color and name; later recompositions return the cached vector.
        return remember(color, name) {
            // The default size is 18 dp, while AccountIcon uses 24 dp, so the two icons render at
            // different sizes unless the caller sizes them.
            ImageVector(
                name = name,
                defaultWidth = 18.dp,
                defaultHeight = 18.dp,
            ) {
                paths(color)
            }
        }
    }
}
