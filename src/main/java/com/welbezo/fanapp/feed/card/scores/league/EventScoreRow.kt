/*
 * Draws one team's line in a scores widget, with the logo, name, an optional favorite mark and
 * description on the left, and the score, a winner mark, a subtitle or a remote image on the
 * right. EventScoreRow first gets size-dependent width, name, text style, color and icon sizes
 * from createRowLayout, then builds the Compose tree from those values and the Team fields. Images
 * load through Coil with an SVG decoder. Three preview functions render the row at each size
 * inside PreviewBox.
 */
package com.welbezo.fanapp.feed.card.scores.league

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.welbezo.fanapp.design.system.icon.FavoriteIcon
import com.welbezo.fanapp.design.system.icon.ScoresIcon
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.H4
import com.welbezo.fanapp.design.theme.P2
import com.welbezo.fanapp.design.theme.P2_Bold
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.white55
import com.welbezo.fanapp.feed.card.scores.WidgetSize

/**
 * Lays out two groups pushed to opposite edges by SpaceBetween; the outer row merges its
 * children's semantics, so accessibility services read the logo, name and score as a single node.
 */
@Composable
fun EventScoreRow(
    team: Team,
    size: WidgetSize,
    isGameOver: Boolean,
    isSecondary: Boolean,
    iconUrl: String? = null,
    subtitle: String? = null,
    extra: String? = null,
) {
    // Determine layout properties based on size
    val displayData = createRowLayout(
        size = size,
        isGameOver = isGameOver,
        team = team,
    )

    // LARGE alone shows the team description and ignores isSecondary when coloring the score.
    val largeSize = size == WidgetSize.LARGE
    // Team Row
    Row(
        modifier = displayData.sizeModifier
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left group: logo, then a column with the name line and, at LARGE size, the description.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The logo size follows the layout: 20.dp for SMALL and MEDIUM, 46.dp for LARGE.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(team.imageUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = "${team.medName} icon",
                modifier = Modifier.size(displayData.iconSize)
            )
            // Top-aligned, so the description sits directly under the name line.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // teamName comes from shortName or medName depending on size; when it is null,
                    // no name is drawn, but the favorite icon can still appear.
                    displayData.teamName?.let {
                        Text(
                            text = it,
                            color = displayData.textColor,
                            style = displayData.textStyle
                        )
                    }
                    // The favorite mark is skipped at SMALL width; at MEDIUM it is 16.dp and at
                    // LARGE 32.dp.
                    if (team.isFavorite && size != WidgetSize.SMALL) {
                        Icon(
                            imageVector = FavoriteIcon.VectorIcon(),
                            contentDescription = null,
                            modifier = Modifier
                                .size(displayData.favoriteIconSize),
                            tint = white55
                        )
                    }
                }
                // Only at LARGE size, and only when the team has a description.
                if (largeSize) {
                    team.description?.let {
                        Text(
                            text = it,
                            color = white55,
                            style = P3
                        )
                    }
                }
            }
        }
        // Right group, packed toward the end edge with 12.dp between items.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A missing score shows as "-". It is dimmed when a non-LARGE row is secondary or a
            // finished game was lost; for example, a MEDIUM secondary row in a live game is
            // white55, while a LARGE secondary row whose team won a finished game is White.
            Text(
                text = team.data ?: "-",
                color = if ((!largeSize && isSecondary) || (isGameOver && !team.isWinner)) white55 else Color.White,
                style = displayData.textStyle
            )
            // The winner mark appears only after the game is over, and then the spacer branch is
            // skipped even when there is no subtitle or icon.
            if (isGameOver && team.isWinner) {
                Icon(
                    imageVector = ScoresIcon.VectorIcon(Color.White),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize()
                )
            } else if (iconUrl.isNullOrEmpty() && subtitle.isNullOrEmpty()) {
                // Adds 4.dp of end padding when nothing else follows the score.
                Spacer(modifier = Modifier.width(4.dp))
            }
            // Null and empty subtitles both draw nothing.
            subtitle?.let {
                if (it.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        color = white55,
                        style = P3
                    )
                }
            }
            // Null and empty iconUrl both draw nothing; otherwise the image uses the same size as
            // the team logo.
            iconUrl?.let {
                if (iconUrl.isNotEmpty()) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(iconUrl)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        contentDescription = "${team.medName} icon",
                        modifier = Modifier
                            .size(displayData.iconSize)
                    )
                }
            }

        }
    }
}

/**
 * Large, medium and small previews each hand the PreviewBox scope to their own preview object's
 * renderPreview.
 */
@Preview
@Composable
fun EventScoreRowPreviewLarge() = PreviewBox {
    EventScoreRowLargePreview.renderPreview(this)
}

@Preview
@Composable
fun EventScoreRowPreviewMedium() = PreviewBox {
    EventScoreRowMediumPreview.renderPreview(this)
}

@Preview
@Composable
fun EventScoreRowPreviewSmall() = PreviewBox {
    EventScoreRowSmallPreview.renderPreview(this)
}

/**
 * Maps the widget size to a DisplayData. Text color dims only for a loser of a finished game;
 * unlike the score color, it does not depend on isSecondary.
 */
private fun createRowLayout(
    size: WidgetSize,
    isGameOver: Boolean,
    team: Team,
): DisplayData {
    // Any size other than the three named ones gets the same values as SMALL.
    return when (size) {
        // Fixed 135.dp width with the short name; the winner's text is bold.
        WidgetSize.SMALL -> DisplayData(
            sizeModifier = Modifier.width(135.dp),
            textStyle = if (team.isWinner) P2_Bold else P2,
            textColor = if (isGameOver && !team.isWinner) white55 else Color.White,
            teamName = team.shortName,
            iconSize = 20.dp,
            favoriteIconSize = 16.dp,
            teamUpdateImageIconSize = 24.dp
        )

        // Same styles and icon sizes as SMALL, but fills the width and uses the medium name.
        WidgetSize.MEDIUM -> DisplayData(
            sizeModifier = Modifier.fillMaxWidth(),
            textStyle = if (team.isWinner) P2_Bold else P2,
            textColor = if (isGameOver && !team.isWinner) white55 else Color.White,
            teamName = team.medName,
            iconSize = 20.dp,
            favoriteIconSize = 16.dp,
            teamUpdateImageIconSize = 24.dp
        )

        // Uses H4 whether or not the team won, so winner and loser differ only in color here.
        WidgetSize.LARGE -> DisplayData(
            sizeModifier = Modifier
                .fillMaxWidth(),
            textStyle = H4,
            textColor = if (isGameOver && !team.isWinner) white55 else Color.White,
            teamName = team.medName,
            iconSize = 46.dp,
            favoriteIconSize = 32.dp,
            teamUpdateImageIconSize = 32.dp
        )

        else -> DisplayData(
            sizeModifier = Modifier.width(135.dp),
            textStyle = if (team.isWinner) P2_Bold else P2,
            textColor = if (isGameOver && !team.isWinner) white55 else Color.White,
            teamName = team.shortName,
            iconSize = 20.dp,
            favoriteIconSize = 16.dp,
            teamUpdateImageIconSize = 24.dp
        )
    }
}
