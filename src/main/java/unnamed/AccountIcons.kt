/*
 * Shows AccountIcon in a preview at its default color. rememberVectorPainter turns the vector into
 * a painter that Image draws, with no content description.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.system.preview.PreviewBox

@FbgPreviews
@Composable
fun AccountIconPreview() {
    PreviewBox {
        val vector = rememberVectorPainter(AccountIcon.VectorIcon())
        Image(painter = vector, contentDescription = null)
    }
}
