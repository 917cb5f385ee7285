package com.welbezo.fanapp.feed.card.scores.league

import com.welbezo.fanapp.feed.card.scores.ContainerType
import com.welbezo.fanapp.feed.card.scores.GameStatus
import com.welbezo.fanapp.feed.card.scores.WidgetSize

/**
 * These getters return the same shared private instances on every read.
 */
val largeEventScoreUIWidgetPreGamePreviewModel
  get() = preGameModel

val largeEventScoreUIWidgetLivePreviewModel
  get() = livePreviewModel

val largeEventScoreUIWidgetPostGamePreviewModel
  get() = postGameModel

/**
 * The update fields are empty and inPlay is false. The side column is therefore hidden, and the
 * scores span the full width.
 */
private val preGameModel =
  LeagueCardCellModel(
    id = "",
    teamA =
      Team(
        id = "",
        marketName = "",
        leagueId = "TEMA",
        teamName = "Team A",
        leagueName = "Team A Raiders",
        eventName = "description",
        eventScore = "0",
        showGold = false,
      ),
    teamB =
      Team(
        id = "",
        marketName = "",
        leagueId = "TEB",
        teamName = "Team B",
        leagueName = "Team B Kangaroos",
        eventName = "description",
        eventScore = "0",
        showGold = false,
      ),
    gameUpdateDetail = "",
    gameUpdateImageUrl = "",
    gameUpdateTime = "",
    startTime = "2000-10-31T01:30:00.000-05:00",
    inPlay = false,
    gameType = GameStatus.PRE_GAME,
    widgetSize = WidgetSize.LARGE,
    containerType = ContainerType.CAROUSEL,
  )

/**
 * All three update fields are set, so the score column narrows to 70% and the side column is
 * shown. Because inPlay is true, the time text is drawn in lavaRed40.
 */
private val livePreviewModel =
  LeagueCardCellModel(
    id = "",
    teamA =
      Team(
        id = "",
        marketName = "",
        leagueId = "TEMA",
        teamName = "Team A",
        leagueName = "Team A Raiders",
        eventName = "description",
        eventScore = "2",
        showGold = false,
      ),
    teamB =
      Team(
        id = "",
        marketName = "",
        leagueId = "TEB",
        teamName = "Team B",
        leagueName = "Team B Kangaroos",
        eventName = "description",
        eventScore = "1",
        showGold = false,
      ),
    gameUpdateDetail = "Top 9th",
    gameUpdateImageUrl = "https://static.scores-test.example/basesempty.png",
    gameUpdateTime = "B0 • S0 • O0",
    startTime = "2000-10-31T01:30:00.000-05:00",
    inPlay = true,
    gameType = GameStatus.LIVE,
    widgetSize = WidgetSize.LARGE,
    containerType = ContainerType.CAROUSEL,
  )

/**
 * Only teamA has showGold set, and it also holds the higher score, "2" against "1". The update
 * fields are empty, so no side column is drawn.
 */
private val postGameModel =
  LeagueCardCellModel(
    id = "",
    teamA =
      Team(
        id = "",
        marketName = "",
        leagueId = "TEMA",
        teamName = "Team A",
        leagueName = "Team A Raiders",
        eventName = "description",
        eventScore = "2",
        showGold = true,
      ),
    teamB =
      Team(
        id = "",
        marketName = "",
        leagueId = "TEB",
        teamName = "Team B",
        leagueName = "Team B Kangaroos",
        eventName = "description",
        eventScore = "1",
        showGold = false,
      ),
    gameUpdateDetail = "",
    gameUpdateImageUrl = "",
    gameUpdateTime = "",
    startTime = "2000-10-31T01:30:00.000-05:00",
    inPlay = false,
    gameType = GameStatus.POST_GAME,
    widgetSize = WidgetSize.LARGE,
    containerType = ContainerType.CAROUSEL,
  )
