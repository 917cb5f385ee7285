/*
 * Shows ArrowIcon in a preview at its default color. JvmName puts this file's top-level function
 * in the JVM class ArrowIconKt.
 */
@file:JvmName("ArrowIconKt")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.system.preview.PreviewBox

@FbgPreviews
@Composable
fun ArrowIcon() {
    PreviewBox {
        val vector = rememberVectorPainter(ArrowIcon.VectorIcon())
        Image(painter = vector, contentDescription = null)
    }
}
