/*
 * Builds three fixed LeagueCardCellModel instances for the pre-game, live and post-game states,
 * exposed through public getter properties. All three share the same team names, start time, LARGE
 * size and CAROUSEL display type. They differ in scores, winner flag, update fields, isInPlay and
 * status. Only the live model has a non-empty gameUpdateTime, so only it narrows the widget's
 * score column and draws the update column.
 */
package com.welbezo.fanapp.feed.card.scores.league

import com.welbezo.fanapp.feed.card.scores.ContainerType
import com.welbezo.fanapp.feed.card.scores.GameStatus
import com.welbezo.fanapp.feed.card.scores.WidgetSize

/**
 * Each getter returns the same private instance on every read, so all previews share one object
 * per state.
 */
val largeEventScoreUIWidgetPreGamePreviewModel
  get() = preGameModel

val largeEventScoreUIWidgetLivePreviewModel
  get() = livePreviewModel

val largeEventScoreUIWidgetPostGamePreviewModel
  get() = postGameModel

/**
 * Both teams score "0" and neither is a winner. The empty update fields mean the widget shows no
 * side column.
 */
private val preGameModel =
  LeagueCardCellModel(
    givenId = "",
    teamA =
      Team(
        id = "",
        imageUrl = "",
        shortName = "TEMA",
        medName = "Team A",
        name = "Team A Raiders",
        description = "description",
        data = "0",
        isWinner = false,
      ),
    teamB =
      Team(
        id = "",
        imageUrl = "",
        shortName = "TEB",
        medName = "Team B",
        name = "Team B Kangaroos",
        description = "description",
        data = "0",
        isWinner = false,
      ),
    gameUpdateDetail = "",
    gameUpdateImageUrl = "",
    gameUpdateTime = "",
    startTime = "2000-10-31T01:30:00.000-05:00",
    isInPlay = false,
    status = GameStatus.PRE_GAME,
    cardSize = WidgetSize.LARGE,
    displayType = ContainerType.CAROUSEL,
  )

/**
 * Team A leads "2" to "1". With isInPlay true, the update time is drawn in lavaRed40. The non-null
 * image URL and non-empty detail make both the icon and the detail text appear.
 */
private val livePreviewModel =
  LeagueCardCellModel(
    givenId = "",
    teamA =
      Team(
        id = "",
        imageUrl = "",
        shortName = "TEMA",
        medName = "Team A",
        name = "Team A Raiders",
        description = "description",
        data = "2",
        isWinner = false,
      ),
    teamB =
      Team(
        id = "",
        imageUrl = "",
        shortName = "TEB",
        medName = "Team B",
        name = "Team B Kangaroos",
        description = "description",
        data = "1",
        isWinner = false,
      ),
    gameUpdateDetail = "Top 9th",
    gameUpdateImageUrl = "https://static.scores-test.example/basesempty.png",
    gameUpdateTime = "B0 • S0 • O0",
    startTime = "2000-10-31T01:30:00.000-05:00",
    isInPlay = true,
    status = GameStatus.LIVE,
    cardSize = WidgetSize.LARGE,
    displayType = ContainerType.CAROUSEL,
  )

/**
 * Has the same scores as the live model, but team A is now flagged as winner. The empty update
 * fields hide the side column.
 */
private val postGameModel =
  LeagueCardCellModel(
    givenId = "",
    teamA =
      Team(
        id = "",
        imageUrl = "",
        shortName = "TEMA",
        medName = "Team A",
        name = "Team A Raiders",
        description = "description",
        data = "2",
        isWinner = true,
      ),
    teamB =
      Team(
        id = "",
        imageUrl = "",
        shortName = "TEB",
        medName = "Team B",
        name = "Team B Kangaroos",
        description = "description",
        data = "1",
        isWinner = false,
      ),
    gameUpdateDetail = "",
    gameUpdateImageUrl = "",
    gameUpdateTime = "",
    startTime = "2000-10-31T01:30:00.000-05:00",
    isInPlay = false,
    status = GameStatus.POST_GAME,
    cardSize = WidgetSize.LARGE,
    displayType = ContainerType.CAROUSEL,
  )
