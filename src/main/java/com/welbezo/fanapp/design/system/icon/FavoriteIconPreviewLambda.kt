/*
 * Previews the favorite icon with no content description; because no tint is passed, Icon uses its
 * default tint taken from the current content color and alpha.
 */
package com.welbezo.fanapp.design.system.icon

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

internal val FavoriteIconPreviewLambda: @Composable PreviewBoxScope.() -> Unit = {
    Icon(
        imageVector = FavoriteIcon.VectorIcon(),
        contentDescription = null,
        modifier = Modifier.wrapContentSize(),
    )
}
