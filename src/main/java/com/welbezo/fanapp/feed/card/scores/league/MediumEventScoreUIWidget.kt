/*
 * Renders one league event as a clickable feed card in the medium widget size, with the whole card
 * reporting the event through onCardClick. Two EventScoreRow rows share a 70%-wide column that has
 * a divider on its right edge. An optional status row follows, with time, detail text and an SVG
 * icon, and is shown only when an update time exists. The card closes with up to two statement
 * lines and a bottom divider. Three previews render it with pre-game, live and post-game models.
 */
package com.welbezo.fanapp.feed.card.scores.league

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.welbezo.fanapp.design.system.base.Spacer
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.lavaRed40
import com.welbezo.fanapp.design.theme.P2
import com.welbezo.fanapp.design.theme.white10
import com.welbezo.fanapp.design.theme.white55
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.scores.WidgetSize

@Composable
fun MediumEventScoreUIWidget(
    event: LeagueCardCellModel,
    onCardClick: (FeedCard) -> Unit
) {

    // The click handler receives the event itself, so LeagueCardCellModel must be a FeedCard for
    // this call to compile; a tap anywhere in the card triggers it.
    Column(
        modifier = Modifier
            .padding(horizontal = 0.dp)
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .clickable { onCardClick(event) },
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The line is drawn at x = size.width, on the column's right edge, which makes a
            // vertical divider beside the scores. strokeWidth is in pixels rather than dp, so its
            // visible thickness depends on screen density.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.7f) // Left 70%
                    .drawBehind {
                        drawLine(
                            color = white10,
                            start = Offset(size.width, 0f),
                            end = Offset(size.width, size.height),
                            strokeWidth = 5f
                        )
                    },
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // teamB is composed before teamA, so it appears on the top row.
                EventScoreRow(
                    event.teamB,
                    WidgetSize.MEDIUM,
                    event.gameIsOver,
                    event.isPreGame
                )
                EventScoreRow(
                    event.teamA,
                    WidgetSize.MEDIUM,
                    event.gameIsOver,
                    event.isPreGame
                )
            }
        }
        // The whole status row is skipped when the update time is null or empty. The isNullOrEmpty
        // contract lets gameUpdateTime be passed to Text as a non-null String.
        if (!event.gameUpdateTime.isNullOrEmpty()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {},
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Live games show their time in lavaRed40, and every other state shows it in
                    // white55.
                    Text(
                        event.gameUpdateTime,
                        color = if (event.isInPlay) lavaRed40 else white55,
                        style = P2
                    )

                    // When there is no detail text, a 16.dp Spacer takes its place so the time
                    // column keeps some vertical space.
                    if (!event.gameUpdateDetail.isNullOrEmpty()) {
                        Text(
                            event.gameUpdateDetail,
                            color = white55,
                            style = P2
                        )
                    } else {
                        Spacer(16.dp)
                    }
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The image is composed only for a non-null URL. SvgDecoder.Factory lets Coil
                    // decode SVG sources, and a 32.dp size fixes the icon's footprint whatever the
                    // source dimensions.
                    event.gameUpdateImageUrl?.let {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(it)
                                .decoderFactory(SvgDecoder.Factory())
                                .build(),
                            contentDescription = "${event.gameUpdateDetail} icon",
                            modifier = Modifier
                                .size(32.dp)
                        )
                    }
                }
            }
        }

        // The line is drawn along y = size.height, so it becomes a full-width separator under the
        // statements at the bottom of the card.
        Column(
            modifier = Modifier.fillMaxWidth()
                .drawBehind {
                    drawLine(
                        color = white10,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = 5f
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each statement renders only when it is non-null, so this column may hold zero, one
            // or two text lines.
            event.statementOne?.let {
                Text(
                    it,
                    color = white55,
                    style = P2
                )

            }
            event.statementTwo?.let {
                Text(
                    it,
                    color = white55,
                    style = P2
                )
            }

            // This spacer is always added, which keeps 16.dp between the last statement, or the
            // column top, and the bottom divider.
            Spacer(16.dp)
        }
    }
}

/**
 * Shows the widget inside PreviewBox with the pre-game preview model and a no-op click handler.
 */
@Composable
@FbgPreviews
internal fun MediumEventScoreUIWidgetPreGamePreview() {
    PreviewBox {
        MediumEventScoreUIWidget(
            event = mediumEventScoreUIWidgetPreGamePreviewModel,
            onCardClick = {}
        )
    }
}

/**
 * Same setup with the live preview model, which exercises the in-play colouring and the status
 * row.
 */
@Composable
@FbgPreviews
internal fun MediumEventScoreUIWidgetLivePreview() {
    PreviewBox {
        MediumEventScoreUIWidget(
            event = mediumEventScoreUIWidgetLivePreviewModel,
            onCardClick = {}
        )
    }
}

/**
 * Same setup with the post-game preview model.
 */
@Composable
@FbgPreviews
internal fun MediumEventScoreUIPostGameWidgetPreview() {
    PreviewBox {
        MediumEventScoreUIWidget(
            event = mediumEventScoreUIWidgetPostGamePreviewModel,
            onCardClick = {}
        )
    }
}
