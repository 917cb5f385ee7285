/*
 * Renders TeamStatsUIWidget with one hand-built TeamStatsModel so the widget can be viewed with
 * fixed sample values.
 */
package com.welbezo.fanapp.feed.card.scores.details.teamstats

import androidx.compose.runtime.Composable

import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

internal object TeamStatsPreview {

    /**
     * As an extension on PreviewBoxScope, this can only be called with that scope as receiver.
     */
    @Composable
    @Suppress("unused")
    fun PreviewBoxScope.renderPreview() {
        // Named arguments leave percentageHex unset, so both teams carry null there, and teamB's
        // score is a non-numeric string.
        TeamStatsUIWidget(
            TeamStatsModel(
                givenId = "",
                title = "Points for Things",
                teamA = TeamStatsModel.Team(
                    teamName = "BOB",
                    teamLogoUrl = "",
                    rank = "(100th)",
                    score = "7.7",
                    percentage = 0.37f,
                ),
                teamB = TeamStatsModel.Team(
                    teamName = "ADA",
                    teamLogoUrl = "",
                    rank = "(9th)",
                    score = "hat",
                    percentage = 0.86f,
                ),
            ),
        )
    }

}
