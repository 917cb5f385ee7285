/*
 * Builds a 24 by 24 dp outline icon as a Compose ImageVector from three stroked paths, all drawn
 * in one caller-chosen color. VectorIcon supplies the path data as a builder lambda and passes it,
 * with the color and a fixed name, to buildIcon. buildIcon remembers the finished vector per call
 * site and color. Both functions are @Composable, so they must be called from a composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

import com.welbezo.fanapp.design.system.util.ImageVector
import com.welbezo.fanapp.design.theme.defaultIconFillColor

object AccountIcon {

    /**
     * Defaults to the theme's icon fill color. Every path's stroke uses the same pathColor, so
     * passing a different color rebuilds the vector rather than tinting it.
     */
    @Composable
    fun VectorIcon(color: Color = defaultIconFillColor): ImageVector = buildIcon(
        color = color,
        name = "Account Icon",
        paths = { pathColor ->
            addPath(
                pathData =
                PathBuilder().apply {
                    // Open path: it starts at (20.24, 19.17), curves up to y 3.98 at x 12.15 and
                    // ends at (4.06, 19.17). It has no close(), so the butt caps leave both ends
                    // flat and no stroke joins them.
                    moveTo(20.2409f, 19.1689f)
                    curveTo(21.2834f, 17.6164f, 21.8984f, 15.7414f, 21.8984f, 13.7314f)
                    curveTo(21.8984f, 8.3465f, 17.5334f, 3.9815f, 12.1484f, 3.9815f)
                    curveTo(6.7634f, 3.9815f, 2.3984f, 8.3465f, 2.3984f, 13.7314f)
                    curveTo(2.3984f, 15.7414f, 3.0134f, 17.6164f, 4.0559f, 19.1689f)
                }.nodes,
                pathFillType = PathFillType.NonZero,
                stroke = SolidColor(pathColor),
                strokeLineWidth = 1.125f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1f,
            )

            addPath(
                pathData =
                PathBuilder().apply {
                    // Four cubic curves around (12.1484, 11.4814), each passing 3 units from it at
                    // the quarter points. close() joins the last point to the first, so the ring
                    // has no cap.
                    moveTo(12.1484f, 14.4814f)
                    curveTo(13.8053f, 14.4814f, 15.1484f, 13.1383f, 15.1484f, 11.4814f)
                    curveTo(15.1484f, 9.8246f, 13.8053f, 8.4815f, 12.1484f, 8.4815f)
                    curveTo(10.4916f, 8.4815f, 9.1484f, 9.8246f, 9.1484f, 11.4814f)
                    curveTo(9.1484f, 13.1383f, 10.4916f, 14.4814f, 12.1484f, 14.4814f)
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                stroke = SolidColor(pathColor),
                strokeLineWidth = 1.125f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1f,
            )

            addPath(
                pathData =
                PathBuilder().apply {
                    // Runs from (18.483, 21.98) through the curves back down to (5.816, 21.98) and
                    // is not closed. No fill brush is passed, so the NonZero fill type has no
                    // visible effect and only the outline is drawn.
                    moveTo(18.483f, 21.9815f)
                    lineTo(18.0857f, 19.7863f)
                    curveTo(17.9064f, 18.7951f, 17.2169f, 17.944f, 16.2283f, 17.5191f)
                    curveTo(15.2825f, 17.1125f, 13.923f, 16.7314f, 12.1497f, 16.7314f)
                    curveTo(10.3764f, 16.7314f, 9.0168f, 17.1125f, 8.0711f, 17.5191f)
                    curveTo(7.0825f, 17.944f, 6.393f, 18.7951f, 6.2136f, 19.7863f)
                    lineTo(5.81641f, 21.9815f)
                }.nodes,
                pathFillType = PathFillType.NonZero,
                stroke = SolidColor(pathColor),
                strokeLineWidth = 1.125f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1f,
            )
        },
    )

    /**
     * The remember key leaves out name. The only caller, VectorIcon, always passes the same
     * literal, so name never differs between calls.
     */
    @Composable
    private fun buildIcon(
        color: Color,
        name: String,
        paths: ImageVector.Builder.(color: Color) -> Unit,
    ): ImageVector {
        // The builder runs once per call site and again whenever the color changes: remember is
        // keyed on the color, so the cached vector always holds the current color.
        return remember(color) {
            ImageVector(
                name = name,
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
            ) {
                // paths runs with the vector builder as its receiver, so the addPath calls in
                // VectorIcon add their paths to this vector.
                paths(color)
            }
        }
    }
}
