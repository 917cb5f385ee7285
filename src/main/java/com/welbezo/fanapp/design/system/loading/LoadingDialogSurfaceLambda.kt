/*
 * Wraps the shared loading dialog in a rounded, elevated Material surface.
 */
package com.welbezo.fanapp.design.system.loading

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * The dialog is read from LoadingDialogSingletons only when this lambda is composed, so building
 * it never touches that object while that object initializes.
 */
internal object LoadingDialogSurfaceLambda {
    // Rounded, slightly translucent surface hosting the loading dialog
    val content: @Composable () -> Unit = {
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colors.background.copy(alpha = 0.95f),
            elevation = 4.dp,
            content = LoadingDialogSingletons.loadingDialog
        )
    }
}
