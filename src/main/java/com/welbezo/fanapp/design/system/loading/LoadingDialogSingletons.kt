/*
 * Shares single instances of the loading dialog lambda and of its surface-wrapped version.
 */
package com.welbezo.fanapp.design.system.loading

import androidx.compose.runtime.Composable

internal object LoadingDialogSingletons {
    val loadingDialog: @Composable () -> Unit = LoadingDialogTitleLambda.content

    val loadingDialogSurface: @Composable () -> Unit = LoadingDialogSurfaceLambda.content
}
