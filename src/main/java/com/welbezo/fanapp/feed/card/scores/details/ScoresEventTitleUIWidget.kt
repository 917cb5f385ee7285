/*
 * Builds the title bar of a scores details screen from a ScoresEventTitleCardModel and passes a
 * title row, a subtitle row and the back callback to TitleUIWidget. The title row shows both team
 * names joined by a separator, with each team's score beside it when that score is present; the
 * subtitle shows the game update and, when present, the win update. The four previews build models
 * for the pregame, live, delayed and postgame states so each layout can be seen.
 */
package com.welbezo.fanapp.feed.card.scores.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.theme.lavaRed40
import com.welbezo.fanapp.design.theme.P1
import com.welbezo.fanapp.design.theme.P1_Bold
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.white55
import com.welbezo.fanapp.feed.card.R
import com.welbezo.fanapp.feed.card.scores.GameStatus
import com.welbezo.fanapp.feed.subText

@Composable
@Preview
fun EventTitlePregamePreview() {
    // Neither team has a score here, so both score texts are skipped and the title row holds only
    // the joined names.
    ScoresEventTitleUIWidget(
        card = ScoresEventTitleCardModel(
            null,
            teamA = ScoresEventTitleCardModel.TeamScore(
                name = "AAA"
            ),
            teamB = ScoresEventTitleCardModel.TeamScore(
                name = "BBB"
            ),
            gameUpdate = "Some Start Time",
            gameStatus = GameStatus.PRE_GAME
        )
    ) {}
}

@Composable
@Preview
fun EventTitleLiveGamePreview() {
    // Scores are plain strings and are shown as given, so a non-numeric value such as "OH" renders
    // unchanged.
    ScoresEventTitleUIWidget(
        card = ScoresEventTitleCardModel(
            null,
            teamA = ScoresEventTitleCardModel.TeamScore(
                name = "AAA",
                score = "7"
            ),
            teamB = ScoresEventTitleCardModel.TeamScore(
                name = "BBB",
                score = "OH"
            ),
            gameUpdate = "Some Game Stats",
            gameStatus = GameStatus.LIVE
        )
    ) {}
}

@Composable
@Preview
fun EventTitleDelayedGamePreview() {
    // Only team B has a score, so a score appears only on the left of the names.
    ScoresEventTitleUIWidget(
        card = ScoresEventTitleCardModel(
            null,
            teamA = ScoresEventTitleCardModel.TeamScore(
                name = "AAA"
            ),
            teamB = ScoresEventTitleCardModel.TeamScore(
                name = "BBB",
                score = "18"
            ),
            gameUpdate = "Some Updates",
            gameStatus = GameStatus.LIVE_DELAYED
        )
    ) {}
}

@Composable
@Preview
fun EventTitlePostGamePreview() {
    // Team B has didWin set, so its score is drawn in the bold style while team A's stays regular.
    ScoresEventTitleUIWidget(
        card = ScoresEventTitleCardModel(
            null,
            teamA = ScoresEventTitleCardModel.TeamScore(
                name = "AAA",
                score = "NO"
            ),
            teamB = ScoresEventTitleCardModel.TeamScore(
                name = "BBB",
                score = "YES",
                didWin = true
            ),
            gameUpdate = "End Deets",
            gameStatus = GameStatus.POST_GAME,
            winDetail = "Victory!"
        )
    ) {}
}

@Composable
internal fun ScoresEventTitleUIWidget(
    card: ScoresEventTitleCardModel,
    onBack: () -> Unit
) {
    TitleUIWidget(
        title = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Team B's score comes first and team A's last; with B at "18" and A unscored the
                // row reads "18", then "BBB <separator> AAA". A null score emits no Text at all,
                // so no gap is left.
                card.teamB.score?.let { teamNameText(it, card.teamB.didWin, true) }
                // The separator comes from string resources, so its text can differ by locale.
                val teamSeparator = stringResource(R.string.scores_teams_separator)
                teamNameText("${card.teamB.name} ${teamSeparator} ${card.teamA.name}")
                card.teamA.score?.let { teamNameText(it, card.teamA.didWin, true) }
            }
        },
        subtitle = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The model's useSubtextAltColor flag picks the text style through
                // gameUpdateStyle.
                Text(text = card.gameUpdate, style = card.useSubtextAltColor.gameUpdateStyle())
                // With no win update, the subtitle holds only the game update text.
                card.winUpdate?.let { winUpdate ->
                    Text(
                        text = winUpdate,
                        color = Color.White,
                        style = P3
                    )
                }
            }
        },
        onBack = onBack
    )
}

@Composable
private fun teamNameText(text: String, didWin: Boolean = false, useAltColor: Boolean = false) {
    // Score texts pass didWin and useAltColor = true, while the names text uses the defaults, so
    // names always render in regular P1 and white.
    val style = if (didWin) P1_Bold else P1
    val color = if (useAltColor) white55 else Color.White
    Text(
        text = text,
        modifier = Modifier.wrapContentHeight(),
        color = color,
        textAlign = TextAlign.Center,
        style = style
    )
}

/**
 * True gives P3 recoloured to lavaRed40, false gives the shared subText style.
 */
private fun Boolean.gameUpdateStyle(): TextStyle = if (this) P3.copy(color = lavaRed40) else subText
