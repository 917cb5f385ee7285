/*
 * Carries one game's two teams, timing, status and card layout for a scores card, and derives its
 * display flags once at construction. Those body properties are left out of equals, hashCode,
 * toString and copy's parameters.
 */
package com.welbezo.fanapp.feed.card.scores.league

import com.welbezo.fanapp.feed.card.scores.ContainerType
import com.welbezo.fanapp.feed.card.scores.GameStatus
import com.welbezo.fanapp.feed.card.scores.WidgetSize

data class LeagueCardCellModel(
    override val givenId: String?,
    val teamA: Team,
    val teamB: Team,
    val gameUpdateTime: String? = null,
    val gameUpdateDetail: String? = null,
    val gameUpdateImageUrl: String? = null,
    val startTime: String,
    val isInPlay: Boolean = false,
    val status: GameStatus,
    val cardSize: WidgetSize?,
    val displayType: ContainerType? = ContainerType.UNKNOWN,
    val statementOne: String? = null,
    val statementTwo: String? = null,
) : ScoresCard {
    val isSmall: Boolean = cardSize == WidgetSize.SMALL
    val isPreGame: Boolean = status == GameStatus.PRE_GAME
    /**
     * Status is not consulted. For example, the post-game preview has teamA winning and isInPlay
     * false, so it gives true.
     */
    val gameIsOver: Boolean = (teamA.isWinner || teamB.isWinner) && !isInPlay //if one of the teams is flagged as the winner
    /**
     * Forwards the inherited id, so eventId and id never differ.
     */
    override val eventId: String get() = id
}
