/*
 * Draws a small white circular progress spinner to show inside a button.
 */
package com.welbezo.fanapp.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.welbezo.fanapp.design.system.button.ButtonScope

object ProgressLambda {
  @Composable
  fun drawProgressIndicator(buttonScope: ButtonScope) {
    // The padding is applied before the size, so the spinner is 16.dp with a 2.dp stroke and takes
    // up 32.dp overall.
    CircularProgressIndicator(
      modifier = Modifier.padding(8.dp).size(16.dp),
      strokeWidth = 2.dp,
      color = Color.White
    )
  }
}
