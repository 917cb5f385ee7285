/*
 * Previews the scores icon at its own size with no content description, tinted with the theme's
 * onBackground color so it contrasts with the background.
 */
package com.welbezo.fanapp.design.system.icon

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

internal val ScoresIconPreviewLambda: @Composable PreviewBoxScope.() -> Unit = {
    Icon(
        imageVector = ScoresIcon.VectorIcon(),
        contentDescription = null,
        modifier = Modifier.wrapContentSize(),
        tint = MaterialTheme.colors.onBackground
    )
}
