/*
 * Composable lambda that draws the gradient drawable across all available space when its Boolean
 * is true, and emits nothing when false.
 */
package com.welbezo.fanapp.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welbezo.fanapp.R

internal val BackgroundImageLambda: @Composable (Boolean) -> Unit = { visible ->
    if (visible) {
        // FillBounds stretches the drawable to the exact bounds and ignores its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.blue_black_gradient_bg),
            contentDescription = stringResource(R.string.label_background),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
