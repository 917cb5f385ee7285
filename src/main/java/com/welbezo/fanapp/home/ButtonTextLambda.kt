/*
 * Draws the localized sign-in label as the text of a button.
 */
package com.welbezo.fanapp.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welbezo.fanapp.R
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.button.ButtonScope

object ButtonTextLambda {
  @Composable
  fun drawButtonText(buttonScope: ButtonScope) {
    // ButtonText is a ButtonScope extension declared inside Button, so Button must be the receiver
    // of the call.
    with(Button) { buttonScope.ButtonText(text = stringResource(R.string.sign_in)) }
  }
}
