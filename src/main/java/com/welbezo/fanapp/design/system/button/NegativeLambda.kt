/*
 * Shows the "Negative" label of the disabled Negative button in its pair preview.
 */
package com.welbezo.fanapp.design.system.button

import androidx.compose.runtime.Composable

internal object NegativeLambda {

    @Composable
    fun renderNegativeButton(scope: ButtonScope) {
        with(Button) {
            scope.ButtonText("Negative")
        }
    }
}
