/*
 * Renders one EventScoreRow at WidgetSize.SMALL, filled from the shared leagueCardCellModelPreview
 * sample with its teamA entry and its game-over and pre-game flags, for design previews.
 */
package com.welbezo.fanapp.feed.card.scores.league

import androidx.compose.runtime.Composable
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope
import com.welbezo.fanapp.feed.card.scores.WidgetSize

object EventScoreRowSmallPreview {
    @Composable
    fun renderPreview(previewBox: PreviewBoxScope) {
        val leagueCardCellModel = leagueCardCellModelPreview
        EventScoreRow(
            leagueCardCellModel.teamA,
            WidgetSize.SMALL,
            leagueCardCellModel.gameIsOver,
            leagueCardCellModel.isPreGame,
        )
    }
}
