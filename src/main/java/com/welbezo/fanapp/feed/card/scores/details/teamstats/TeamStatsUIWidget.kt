/*
 * Draws a card comparing two teams: an optional title, then for each team a row with logo, name,
 * score and rank, followed by a thin bar filled to that team's percentage. TeamStatsUIWidget reads
 * a TeamStatsModel and hands each Team to TeamInfoRow, and its percentage and hex colour to
 * ProgressLine, in the same order for teamA and then teamB.
 */
package com.welbezo.fanapp.feed.card.scores.details.teamstats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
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
import com.welbezo.fanapp.design.system.preview.FontScalePreview
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.P2
import com.welbezo.fanapp.design.theme.P2_SemiBold
import com.welbezo.fanapp.design.theme.white10
import com.welbezo.fanapp.feed.subText

@FontScalePreview
@Preview
@Composable
fun PreviewRankingWidget() {
    PreviewBox {}
}

@Composable
fun TeamStatsUIWidget(card: TeamStatsModel) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = white10,
    ) {
        // spacedBy(10.dp) puts the gap between the title and each team block, not between a team's
        // row and its bar.
        Column(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            card.title?.let { Text(text = it, style = subText) }
            // The inner Column keeps a team's info row and its bar together, with only the row's
            // 4.dp bottom padding between them.
            Column(verticalArrangement = Arrangement.Top) {
                TeamInfoRow(card.teamA)
                // A null percentage becomes 0f, so the bar shows an empty track; the value is a
                // fraction, so 0.65f fills 65% of the width.
                ProgressLine(
                    percentage = card.teamA.percentage ?: 0f,
                    card.teamA.percentageHex?.let { Color(android.graphics.Color.parseColor(it)) })
            }
            Column(verticalArrangement = Arrangement.Top) {
                TeamInfoRow(card.teamB)
                ProgressLine(
                    percentage = card.teamB.percentage ?: 0f,
                    card.teamB.percentageHex?.let { Color(android.graphics.Color.parseColor(it)) })
            }
        }
    }
}

@Composable
private fun ProgressLine(
    percentage: Float,
    color: Color? = null
) {
    LinearProgressIndicator(
        progress = percentage,
        modifier = Modifier
            .height(5.dp)
            .fillMaxWidth(),
        color = if (color != null) {
            color
        } else {
            Color.Red
        },
        backgroundColor = white10
    )
}

@Composable
private fun TeamInfoRow(team: TeamStatsModel.Team) {
    Row(
        modifier = Modifier
            .padding(bottom = 4.dp)
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(team.teamLogoUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = team.teamName + " logo",
                modifier = Modifier.size(32.dp)
            )
            team.teamName?.let { Text(text = it, color = Color.White, style = P2) }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            team.score?.let { Text(text = it, style = subText) }
            // The 4.dp spacer is drawn even when score or rank is null.
            Spacer(modifier = Modifier.size(4.dp))
            team.rank?.let { Text(text = it, style = P2_SemiBold, color = Color.White) }
        }
    }
}
