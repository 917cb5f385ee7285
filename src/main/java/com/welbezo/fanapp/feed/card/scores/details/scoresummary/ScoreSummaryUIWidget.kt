/*
 * Renders a match score summary from a ScoreSummaryModel. A fixed block on the left holds each
 * team's icon and short name. A horizontally scrollable set of per-period columns on the right
 * holds a title and each team's value. Team B is placed above team A in every column, so icons,
 * names and values stack in the same order. Period text colour comes from the TimeHeader.color
 * extension at the end, which brightens highlighted and total columns; the model is only read, and
 * the only remembered state is the scroll position.
 */
package com.welbezo.fanapp.feed.card.scores.details.scoresummary

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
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
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.white55

@Preview
@Composable
fun ScoreSummaryRowPreview() {
    PreviewBox {
    }
}

@Composable
fun ScoreSummaryUIWidget(card: ScoreSummaryModel) {
    val teamA = card.teamA
    val teamB = card.teamB
    val timeHeaders = card.timeHeaders

    // Merging descendant semantics makes accessibility services read the icon descriptions and all
    // texts as one node rather than as separate elements, while SpaceBetween pushes the team block
    // to the start and the period block to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .padding(top = 24.dp, end = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(space = 8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Each icon is loaded asynchronously through Coil, with the SvgDecoder factory
                    // letting the request decode SVG sources, and is drawn at a fixed 16 dp; the
                    // description is built from medName, so a medName of "Lions" gives "Lions
                    // icon".
                    AsyncImage(
                        model = ImageRequest
                            .Builder(LocalContext.current)
                            .data(teamB.imageUrl)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        contentDescription = "${teamB.medName} icon",
                        modifier = Modifier.size(16.dp)
                    )

                    AsyncImage(
                        model = ImageRequest
                            .Builder(LocalContext.current)
                            .data(teamA.imageUrl)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        contentDescription = "${teamA.medName} icon",
                        modifier = Modifier.size(16.dp)
                    )
                }

                Column(
                    verticalArrangement = Arrangement.spacedBy(space = 8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A null shortName emits no Text at all rather than an empty one, and the same
                    // holds for team A below.
                    teamB.shortName?.let {
                        Text(
                            text = it,
                            color = Color.White,
                            style = P3,
                        )
                    }
                    teamA.shortName?.let {
                        Text(
                            text = it,
                            color = Color.White,
                            style = P3,
                        )
                    }
                }
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // rememberScrollState keeps the scroll offset across recompositions, so many period
            // columns can overflow the width and be scrolled sideways, while fillMaxWidth with
            // SpaceBetween spreads a few columns across the available space.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // A null timeHeaders list leaves this row empty; otherwise each header becomes one
                // column with its title on top, then team B's value, then team A's, matching the
                // order of the team block, and any null field is simply not drawn.
                timeHeaders?.forEach { header ->
                    Column(
                        verticalArrangement = Arrangement.spacedBy(space = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        header.title?.let {
                            Text(
                                text = it,
                                color = header.color,
                                style = P3,
                            )
                        }

                        header.teamBDisplay?.let {
                            Text(
                                text = it,
                                color = header.color,
                                style = P3,
                            )
                        }

                        header.teamADisplay?.let {
                            Text(
                                text = it,
                                color = header.color,
                                style = P3,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Comparing with == true treats a null flag like false, so a header with isHighlighted null and
 * isTotal true is drawn in white, while one whose flags are both null or false gets the dimmer
 * white55.
 */
val ScoreSummaryModel.TimeHeader.color: Color
    get() = if (isHighlighted == true || isTotal == true) Color.White else white55
