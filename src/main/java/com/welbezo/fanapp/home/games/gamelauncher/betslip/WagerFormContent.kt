package com.welbezo.fanapp.home.games.gamelauncher.betslip

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Ref

/**
 * Writes the form's measured height into the shared ref that SpacerItemContent reads, keeping the
 * list spacer equal to the form.
 */
class WagerFormContent(
    private val spacerHeight: Ref.FloatRef,
    private val density: Density,
    private val state: BetslipUIManager.State.BetslipState,
    private val list: List<*>,
    private val interactor: BetslipUIManager.Interactor,
) {
    @Composable
    fun AnimatedContentScope.renderWagerForm() {
        // The Box wraps the form so its measured size can be captured on every layout pass.
        Box(
            modifier = Modifier.onGloballyPositioned { layout ->
                updateSpacerHeight(spacerHeight, density, layout)
            },
        ) {
            WagerForm(
                odds = state.odds,
                payout = state.payout,
                link = state.link,
                count = list.size,
                onWagerChange = interactor::updateCurrentWager,
            )
        }
    }

    // Stores the measured form height (in dp) so the list spacer can match it.
    private fun updateSpacerHeight(
        spacerHeight: Ref.FloatRef,
        density: Density,
        layout: LayoutCoordinates,
    ) {
        // Pixels are converted to dp with the current density, so 300 px at density 2.0 stores
        // 150.
        spacerHeight.element = density.run { layout.size.height.toDp().value }
    }
}
