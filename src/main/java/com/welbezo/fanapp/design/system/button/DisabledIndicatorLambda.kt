/*
 * Draws a LoadingIndicator as the content of the first disabled button in the box preview.
 */
package com.welbezo.fanapp.design.system.button

import androidx.compose.runtime.Composable
import com.welbezo.fanapp.design.system.loading.LoadingIndicator

internal object DisabledIndicatorLambda {

    @Composable
    fun renderDisabledIndicator(scope: ButtonScope) {
        LoadingIndicator()
    }
}
