/*
 * Holds the data for a scores title card and derives its display values from the game status.
 */
package com.welbezo.fanapp.feed.card.scores.details

import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.scores.GameStatus

data class ScoresEventTitleCardModel(
    override val givenId: String?,
    val teamA: TeamScore,
    val teamB: TeamScore,
    val gameUpdate: String,
    val gameStatus: GameStatus,
    private val winDetail: String? = null
) : FeedCard {

    /**
     * True only for LIVE, so every other status gives false.
     */
    val useSubtextAltColor: Boolean
        get() = gameStatus == GameStatus.LIVE

    // The win detail is only shown once the game is over.
    val winUpdate: String?
        get() = if (winDetail != null && gameStatus == GameStatus.POST_GAME) {
            winDetail
        } else {
            // A given detail stays hidden in any other status, for example while LIVE.
            null
        }

    data class TeamScore(
        val name: String,
        val score: String? = null,
        val didWin: Boolean = false
    )
}
