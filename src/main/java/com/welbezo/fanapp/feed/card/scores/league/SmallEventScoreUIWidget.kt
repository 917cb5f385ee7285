/*
 * Renders a compact, clickable league score card, and three previews of it that are fed by shared
 * preview models. The card can show a status line, then two score rows (teamB above teamA), all
 * inside a rounded outlined box. The event's game-over, pre-game and in-play flags change the
 * padding, the status colour and how the rows are styled. A click passes the whole event back to
 * the caller.
 */
package com.welbezo.fanapp.feed.card.scores.league

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.lavaRed40
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.white15
import com.welbezo.fanapp.design.theme.white55
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.scores.WidgetSize

/**
 * Each preview wraps the widget in PreviewBox with a no-op click handler, so the only thing that
 * differs between the live, pre-game and post-game renderings is the model.
 */
@FbgPreviews
@Composable
fun SmallEventScoreUIWidgetLivePreview() {
    PreviewBox {
        SmallEventScoreUIWidget(event = smallEventScoreUIWidgetLivePreviewModel, onCardClick = {})
    }
}

@FbgPreviews
@Composable
fun SmallEventScoreUIWidgetPreGamePreview() {
    PreviewBox {
        SmallEventScoreUIWidget(event = smallEventScoreUIWidgetPreGamePreviewModel, onCardClick = {})
    }
}

@FbgPreviews
@Composable
fun SmallEventScoreUIPostGameWidgetPreview() {
    PreviewBox {
        SmallEventScoreUIWidget(event = smallEventScoreUIWidgetPostGamePreviewModel, onCardClick = {})
    }
}

/**
 * Small score card for a league event; tapping it passes the event to [onCardClick].
 *
 * @param event the event to show
 * @param onCardClick called with [event] when the card is clicked
 */
@Composable
fun SmallEventScoreUIWidget(event: LeagueCardCellModel, onCardClick: (FeedCard) -> Unit) {

    // Padding comes before clickable in the chain, so the 8dp/20dp margin lies outside the tap
    // area, and IntrinsicSize.Min sizes the column to its children's minimum intrinsic height.
    Column(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(horizontal = 8.dp, vertical = 20.dp)
            .clickable { onCardClick(event) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val outlineColor: Color = white15

        // The 0.5dp outline is applied before the padding, so it traces the outer edge while the
        // 12dp/8dp inset keeps the content off it.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(if(event.gameIsOver) 6.dp else 8.dp),
            modifier = Modifier
                .border(0.5.dp, outlineColor, RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {

            // Scores column
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End
            ) {
                // Status text
                if (event.gameUpdateTime.isNullOrEmpty() == false) {
                    // Drawn only when gameUpdateTime holds text; a finished game adds 16dp of end
                    // padding, which pulls the right-aligned status in from the edge.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        modifier = Modifier.padding(end = if(event.gameIsOver) 16.dp else 0.dp),
                    ) {
                        // In-play events show the status in lavaRed40 and everything else in
                        // white55; the when covers both Boolean values, so it needs no else
                        // branch.
                        val color: Color = when(event.isInPlay) {
                            true -> lavaRed40
                            false -> white55
                        }
                        Text(
                            text = event.gameUpdateTime,
                            color = color,
                            style = P3
                        )
                    }
                }

                // The first row is teamB, and it alone carries the event-level gameUpdateImageUrl
                // icon; each row's extra is the other team's updateImage, so teamB's row shows
                // teamA.updateImage and teamA's row shows teamB's.
                EventScoreRow(
                    team = event.teamB,
                    size = WidgetSize.SMALL,
                    isGameOver = event.gameIsOver,
                    isSecondary = event.isPreGame,
                    iconUrl = event.gameUpdateImageUrl,
                    extra = event.teamA.updateImage
                )

                // The teamA row is the only one given the gameUpdateDetail subtitle; both rows are
                // secondary only while the event is pre-game.
                EventScoreRow(
                    team = event.teamA,
                    size = WidgetSize.SMALL,
                    isGameOver = event.gameIsOver,
                    isSecondary = event.isPreGame,
                    subtitle = event.gameUpdateDetail,
                    extra = event.teamB.updateImage
                )
            }
        }
    }
}
