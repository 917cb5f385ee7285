/*
 * Renders the Dalbenex vector icon at its intrinsic size, tinted with the theme's onBackground
 * color, as preview box content.
 */
package unnamed

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

@Composable
private fun DalbenexIconPreviewContent(previewBox: PreviewBoxScope) {
    // The tint takes the color from MaterialTheme, so the icon follows the active theme.
    Icon(DalbenexIcon.VectorIcon(), contentDescription = null, modifier = Modifier.wrapContentSize(), tint = MaterialTheme.colors.onBackground)
}
