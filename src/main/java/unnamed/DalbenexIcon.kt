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

/**
 * The Dalbenex mark, a placeholder: a flag on its pole in a 24 dp box, filled with one color.
 */
object DalbenexIcon {

    @Composable
    fun VectorIcon(color: Color = defaultIconFillColor): ImageVector = remember(color) {
        ImageVector(
            name = "Dalbenex Icon",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
        ) {
            addPath(
                pathData =
                PathBuilder().apply {
                    // The pole.
                    moveTo(4f, 2f)
                    lineTo(6f, 2f)
                    lineTo(6f, 22f)
                    lineTo(4f, 22f)
                    close()
                    // The flag, with a notch in its free end.
                    moveTo(7f, 3f)
                    lineTo(20f, 3f)
                    lineTo(16f, 8f)
                    lineTo(20f, 13f)
                    lineTo(7f, 13f)
                    close()
                }.nodes,
                fill = SolidColor(color),
            )
        }
    }
}
