/*
 * Fills a ButtonScope with the betslip edit label, preceded on the left by the edit icon from
 * EditIconLambda.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welbezo.fanapp.R
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.button.ButtonScope

object EditButtonLambda {
    @Composable
    fun ButtonScope.renderEditButton() {
        with(Button) {
            ButtonText(
                text = stringResource(id = R.string.betslip_edit),
                left = { with(EditIconLambda) { renderEditIcon() } },
            )
        }
    }
}
