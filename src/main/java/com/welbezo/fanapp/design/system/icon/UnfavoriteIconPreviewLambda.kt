/*
 * Previews the unfavorite icon with no content description; since no tint is passed, Icon falls
 * back to its default tint from the current content color and alpha.
 */
package com.welbezo.fanapp.design.system.icon

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

internal val UnfavoriteIconPreviewLambda: @Composable PreviewBoxScope.() -> Unit = {
    Icon(
        imageVector = UnfavoriteIcon.VectorIcon(),
        contentDescription = null,
        modifier = Modifier.wrapContentSize(),
    )
}
