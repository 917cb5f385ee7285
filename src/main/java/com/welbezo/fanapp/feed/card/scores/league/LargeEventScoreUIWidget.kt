/*
 * Renders one large league score cell as a clickable row. The left column holds two score rows,
 * with team B above team A. A right column appears only when gameUpdateTime is non-empty, and
 * shows that time, an optional icon and optional detail text. That same string also sets how wide
 * the score column is. Three previews render the shared preview models.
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
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.lavaRed40
import com.welbezo.fanapp.design.theme.P2
import com.welbezo.fanapp.design.theme.P2_Bold
import com.welbezo.fanapp.design.theme.white10
import com.welbezo.fanapp.design.theme.white55
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.scores.WidgetSize

@Composable
fun LargeEventScoreUIWidget(
  event: LeagueCardCellModel,
  onCardClick: (FeedCard) -> Unit,
) {

  // Narrow the score column when there is an update column to show beside it
  val scoreColumnFraction =
    if (!event.gameUpdateTime.isNullOrEmpty()) {
      // With an update column, scores take 70% of the row and the update column gets the remaining
      // 30%.
      0.7f
    } else {
      1f
    }
  // Tapping anywhere in the row passes the whole event to onCardClick as a FeedCard. The 20dp
  // bottom padding spaces this cell from what follows.
  Row(
    modifier =
      Modifier.padding(horizontal = 0.dp, vertical = 0.dp)
        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 20.dp)
        .fillMaxWidth()
        .clickable(
          onClick = { onCardClick(event) },
        ),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // fillMaxWidth takes the fraction chosen above, so a null or empty gameUpdateTime gives the
    // scores the full width.
    Column(
      modifier = Modifier.fillMaxWidth(scoreColumnFraction),
      horizontalAlignment = Alignment.Start,
      verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
      // Team B is rendered first, so it sits above team A. Both rows get the large size and the
      // event's game-over and pre-game flags.
      EventScoreRow(
        event.teamB,
        size = WidgetSize.LARGE,
        isGameOver = event.gameIsOver,
        isSecondary = event.isPreGame,
      )
      EventScoreRow(
        event.teamA,
        size = WidgetSize.LARGE,
        isGameOver = event.gameIsOver,
        isSecondary = event.isPreGame,
      )
    }

    // Uses the same check as the width fraction, so the 0.7 width goes with this column being
    // present.
    if (!event.gameUpdateTime.isNullOrEmpty()) {
      // Fills the width the score column left over. The divider runs at x = 0 for the column's
      // full height.
      Column(
        modifier =
          Modifier.fillMaxWidth().drawBehind {
            // Vertical divider along the left edge
            drawLine(
              color = white10,
              start = Offset(x = 0f, y = (0).toFloat()),
              end = Offset(x = 0f, y = size.height),
              strokeWidth = 5f,
            )
          },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // The update time is lavaRed40 while the game is in play and white55 otherwise.
        Text(
          text = event.gameUpdateTime,
          color = if (event.isInPlay) lavaRed40 else white55,
          style = P2,
        )
        // Requested only for a non-null URL, decoded with Coil's SVG decoder and shown at 46dp.
        event.gameUpdateImageUrl?.let {
          AsyncImage(
            model =
              ImageRequest.Builder(LocalContext.current)
                .data(event.gameUpdateImageUrl)
                .decoderFactory(SvgDecoder.Factory())
                .build(),
            contentDescription = event.gameUpdateDetail + " icon",
            modifier = Modifier.size(46.dp),
          )
        }
        // Skipped when null or empty, whereas the icon above only checks for null.
        if (!event.gameUpdateDetail.isNullOrEmpty())
          Text(text = event.gameUpdateDetail, color = white55, style = P2_Bold)
      }
    }
  }
}

@FbgPreviews
@Composable
@Suppress("UnusedPrivateMember", "BooleanLiteralArgument")
fun LargeEventScoreUIWidgetPreGamePreview() {
  PreviewBox {
    // Shows the pre-game model with a click handler that does nothing.
    LargeEventScoreUIWidget(event = largeEventScoreUIWidgetPreGamePreviewModel, {})
  }
}

@FbgPreviews
@Composable
@Suppress("UnusedPrivateMember", "BooleanLiteralArgument")
fun LargeEventScoreUIWidgetLivePreview() {
  PreviewBox {
    // Shows the live model with a click handler that does nothing.
    LargeEventScoreUIWidget(event = largeEventScoreUIWidgetLivePreviewModel, {})
  }
}

@FbgPreviews
@Composable
@Suppress("UnusedPrivateMember", "BooleanLiteralArgument")
fun LargeEventScoreUIPostGameWidgetPreview() {
  PreviewBox {
    // Shows the post-game model with a click handler that does nothing.
    LargeEventScoreUIWidget(event = largeEventScoreUIWidgetPostGamePreviewModel, {})
  }
}
