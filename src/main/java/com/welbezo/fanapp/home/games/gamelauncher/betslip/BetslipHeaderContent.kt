/*
 * Draws the betslip's top bar: a close button at the left, with a centered title and a dimmer
 * subtitle stacked beside it on the app background. Pressing close goes through an
 * ExitInteractorAction to the interactor's exit.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welbezo.fanapp.R
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.theme.FanAppBackground
import com.welbezo.fanapp.design.theme.P1
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.white55

@Composable
internal fun BetslipHeaderContent(interactor: BetslipUIManager.Interactor) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(FanAppBackground),
        verticalAlignment = Alignment.Top
    ) {
        // A new ExitInteractorAction is made on each recomposition, and the bound reference ::exit
        // gives the button a callback that calls interactor.exit(). The 16.dp matches the text
        // column's vertical padding.
        Button.Close(ExitInteractorAction(interactor)::exit, padding = 16.dp)
        // In a Row, fillMaxWidth(0.75f) takes three quarters of the width left after the close
        // button, so the texts center within that span, not the full screen.
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(0.75f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.betslip_title),
                color = Color.White,
                style = P1,
                textAlign = TextAlign.Center
            )
            Text(
                stringResource(id = R.string.betslip_subtitle),
                color = white55,
                style = P3,
                textAlign = TextAlign.Center
            )
        }
    }
}
