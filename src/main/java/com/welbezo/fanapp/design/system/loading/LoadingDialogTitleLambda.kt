/*
 * Supplies the loading dialog with its title and description text from string resources, looked up
 * at composition.
 */
package com.welbezo.fanapp.design.system.loading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welbezo.fanapp.design.system.R

/**
 * Passes the empty Modifier, so the dialog gets no layout changes here.
 */
internal object LoadingDialogTitleLambda {
    // Loading dialog with the default progress title and description
    val content: @Composable () -> Unit = {
        LoadingDialog(
            stringResource(id = R.string.progress_indicator_title),
            stringResource(id = R.string.progress_indicator_description),
            Modifier
        )
    }
}
