/*
 * Shows the enabled Negative button's "Negative" label, calling ButtonText inside with(Button) so
 * Button is an extra receiver.
 */
package com.welbezo.fanapp.design.system.button

import androidx.compose.runtime.Composable

internal object NegativeScopeLambda {

    @Composable
    fun renderNegativeScope(scope: ButtonScope) {
        with(Button) {
            scope.ButtonText("Negative")
        }
    }
}
