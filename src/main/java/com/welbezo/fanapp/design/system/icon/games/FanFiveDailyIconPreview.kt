/*
 * Shows FanFiveDailyIcon as a Material Icon in an IDE preview, wrapped in PreviewBox.
 */
package com.welbezo.fanapp.design.system.icon.games

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.welbezo.fanapp.design.system.preview.PreviewBox

@Preview
@Composable
private fun FanFiveDailyIconPreview() = PreviewBox {
    // Icon applies the onBackground tint as a color filter over the whole vector, so the displayed
    // color follows the theme, not the Color.White handed to VectorIcon; wrapContentSize keeps the
    // icon's own size.
    Icon(
        imageVector = FanFiveDailyIcon.VectorIcon(Color.White),
        contentDescription = null,
        modifier = Modifier.wrapContentSize(),
        tint = MaterialTheme.colors.onBackground
    )
}
