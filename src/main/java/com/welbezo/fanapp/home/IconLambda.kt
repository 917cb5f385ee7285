/*
 * Draws a white vector icon with no content description, so accessibility services treat it as
 * decorative.
 */
package com.welbezo.fanapp.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import unnamed.DalbenexIcon

object IconLambda {
  @Composable
  fun drawIcon(rowScope: RowScope) {
    // The height of 30.dp is applied before the padding, so the 16.dp of vertical padding fits
    // inside it and leaves the icon 14.dp tall.
    Icon(
      imageVector = DalbenexIcon.VectorIcon(),
      contentDescription = null,
      modifier =
        Modifier.height(30.dp).padding(start = 8.dp, top = 8.dp, bottom = 8.dp, end = 6.dp),
      tint = Color.White,
    )
  }
}
