/*
 * Shows the "Positive" label of the enabled Positive button in its pair preview.
 */
package com.welbezo.fanapp.design.system.button

import androidx.compose.runtime.Composable

internal object PositiveLambda {

    @Composable
    fun renderPositiveButton(scope: ButtonScope) {
        with(Button) {
            scope.ButtonText("Positive")
        }
    }
}
