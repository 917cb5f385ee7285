/*
 * Draws the two checkbox faces as 20 dp vectors, built once when CheckboxIcon is first used. It
 * exposes them as painters that can only be read during composition. CheckBoxSize lists the sizes,
 * and its preview provider feeds every size to previews.
 */
package com.welbezo.fanapp.design.system.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.system.util.ImageVector

/** Sizes of [Checkbox]. */
enum class CheckBoxSize {
    Default,
    Small,
}

/** Every [CheckBoxSize], for previews. */
class CheckBoxSizePreviewProvider : PreviewParameterProvider<CheckBoxSize> {
    /**
     * Gives Default and then Small, the order in which they are declared.
     */
    override val values: Sequence<CheckBoxSize> = CheckBoxSize.entries.asSequence()
}

/** The two faces of [Checkbox]: a white outlined box, and a white box with a dark check. */
object CheckboxIcon {
    /**
     * The outline is drawn 1 dp in from each edge, so half of the 1.5 wide stroke still lies
     * inside the 20 by 20 viewport; the corners are cut by 2 dp.
     */
    private val uncheckedVector = ImageVector("Checkbox unchecked", 20.dp, 20.dp) {
        path(stroke = SolidColor(Color.White), strokeLineWidth = 1.5f) {
            moveTo(3f, 1f); lineTo(17f, 1f); lineTo(19f, 3f); lineTo(19f, 17f)
            lineTo(17f, 19f); lineTo(3f, 19f); lineTo(1f, 17f); lineTo(1f, 3f); close()
        }
    }

    /**
     * A white fill covers the full 20 dp with 3 dp corner cuts. A dark round-capped check is drawn
     * over it, running from the middle left down to a low point and then up to the upper right.
     */
    private val checkedVector = ImageVector("Checkbox checked", 20.dp, 20.dp) {
        path(fill = SolidColor(Color.White)) {
            moveTo(3f, 0f); lineTo(17f, 0f); lineTo(20f, 3f); lineTo(20f, 17f)
            lineTo(17f, 20f); lineTo(3f, 20f); lineTo(0f, 17f); lineTo(0f, 3f); close()
        }
        path(
            stroke = SolidColor(Color.Black),
            strokeLineWidth = 2f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
        ) {
            moveTo(5f, 10.5f); lineTo(8.5f, 14f); lineTo(15f, 6.5f)
        }
    }

    val checked: Painter
        @Composable get() = rememberVectorPainter(checkedVector)

    val unchecked: Painter
        @Composable get() = rememberVectorPainter(uncheckedVector)
}
