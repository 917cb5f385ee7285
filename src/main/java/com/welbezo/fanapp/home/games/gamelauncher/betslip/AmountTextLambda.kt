/*
 * Shows the betslip amount read from BetslipConfig as a line of Compose text, styled with P3 and
 * the white55 colour.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.welbezo.fanapp.config.BetslipConfig
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.white55

object AmountTextLambda {
    @Composable
    fun renderAmountText() {
        Text(
            text = BetslipConfig.amount,
            color = white55,
            style = P3,
        )
    }
}
