/*
 * Shows the wager form and writes its measured height, in dp, into the caller's float ref after
 * each layout.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Ref

@Composable
fun WagerFormContent(
    spacerHeight: Ref.FloatRef,
    density: Density,
    betslipContext: BetslipUIManager.State.BetslipState,
    selectedCardAvailable: List<*>,
    interactor: BetslipUIManager.Interactor,
) {
    // The write happens after layout and does not itself trigger recomposition, since the ref is
    // not Compose state.
    Box(
        modifier = Modifier.onGloballyPositioned { layout ->
            updateSpacerHeight(spacerHeight, density, layout)
        },
    ) {
        // legs counts the selected available cards.
        WagerForm(
            odds = betslipContext.odds,
            payout = betslipContext.payout,
            deeplink = betslipContext.link,
            legs = selectedCardAvailable.size,
            updateWager = interactor::updateCurrentWager,
        )
    }
}

// Stores the measured form height (in dp) so the list spacer can match it.
private fun updateSpacerHeight(
    spacerHeight: Ref.FloatRef,
    density: Density,
    layout: LayoutCoordinates,
) {
    // A 300 px height at density 2.0 stores 150.
    spacerHeight.element = density.run { layout.size.height.toDp().value }
}
