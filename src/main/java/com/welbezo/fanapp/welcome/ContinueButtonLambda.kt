/*
 * Renders the continue button's localized label inside a ButtonScope.
 */
package com.welbezo.fanapp.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welbezo.fanapp.R
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.button.ButtonScope

internal val ContinueButtonLambda: @Composable ButtonScope.() -> Unit = {
    with(Button) {
        // ButtonText is reached through the Button receiver, which with(Button) brings into scope.
        ButtonText(stringResource(id = R.string.button_welcome_continue))
    }
}
