/*
 * Shows the disabled Positive button's "Positive" label, calling ButtonText inside with(Button) so
 * Button is an extra receiver.
 */
package com.welbezo.fanapp.design.system.button

import androidx.compose.runtime.Composable

internal object PositiveScopeLambda {

    @Composable
    fun renderPositiveScope(scope: ButtonScope) {
        with(Button) {
            scope.ButtonText("Positive")
        }
    }
}
