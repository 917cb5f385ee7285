package com.welbezo.fanapp.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.welbezo.fanapp.design.theme.blackWhite20
import com.welbezo.fanapp.design.theme.dalbenexRed

object SnackbarLambda {
  @Composable
  fun drawSnackbar(snackbarData: SnackbarData) {
    // The 8.dp horizontal padding keeps the snackbar off the screen edges. The action text is
    // drawn in dalbenexRed on the blackWhite20 container.
    Snackbar(
      snackbarData,
      modifier = Modifier.padding(horizontal = 8.dp),
      containerColor = blackWhite20,
      contentColor = Color.White,
      actionColor = dalbenexRed
    )
  }
}
