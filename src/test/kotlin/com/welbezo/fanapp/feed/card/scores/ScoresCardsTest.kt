/*
 * Checks the league score cell in two ways. SmallEventScoreUIWidget prints each team's short name.
 * LeagueCardCellModel derives gameIsOver and isPreGame from status, the in-play flag and team A's
 * winner flag. The game helper fixes both teams and their scores and varies only those inputs and
 * the card size.
 */
package com.welbezo.fanapp.feed.card.scores

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.welbezo.fanapp.feed.card.scores.league.LeagueCardCellModel
import com.welbezo.fanapp.feed.card.scores.league.SmallEventScoreUIWidget
import com.welbezo.fanapp.feed.card.scores.league.Team
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScoresCardsTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Team B never has isWinner set, so aWins alone decides whether there is a winner. The clock
     * text is present only while in play.
     */
    private fun game(status: GameStatus, inPlay: Boolean, aWins: Boolean = false, size: WidgetSize = WidgetSize.MEDIUM) =
        LeagueCardCellModel(
            givenId = "event-1",
            teamA = Team(id = "team-phi", shortName = "PHI", medName = "Philadelphia", data = "21", isWinner = aWins),
            teamB = Team(id = "team-dal", shortName = "DAL", medName = "Dallas", data = "17"),
            gameUpdateTime = if (inPlay) "Q4 2:00" else null,
            startTime = "2026-12-14T18:00:00Z",
            isInPlay = inPlay,
            status = status,
            cardSize = size,
        )

    @Test
    fun theSmallCardUsesTheShortNames() {
        // A SMALL pre-game cell, whose widget shows the short names PHI and DAL.
        compose.setContent { SmallEventScoreUIWidget(game(GameStatus.PRE_GAME, inPlay = false, size = WidgetSize.SMALL)) {} }
        compose.onNodeWithText("PHI").assertIsDisplayed()
        compose.onNodeWithText("DAL").assertIsDisplayed()
    }

    @Test
    fun aGameIsOverOnlyWithAWinnerOutOfPlay() {
        // Over needs a winner and the game out of play. POST_GAME with team A winning is over. A
        // LIVE in-play game with a winner is not. POST_GAME with no winner flagged is not over
        // either.
        assertTrue(game(GameStatus.POST_GAME, inPlay = false, aWins = true).gameIsOver)
        assertFalse(game(GameStatus.LIVE, inPlay = true, aWins = true).gameIsOver)
        assertFalse(game(GameStatus.POST_GAME, inPlay = false).gameIsOver)
        // Pre-game follows from the PRE_GAME status alone.
        assertTrue(game(GameStatus.PRE_GAME, inPlay = false).isPreGame)
    }
}
