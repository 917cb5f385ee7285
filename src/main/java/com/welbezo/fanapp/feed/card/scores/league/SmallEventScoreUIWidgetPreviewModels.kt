/*
 * Builds three fixed LeagueCardCellModel instances (pre-game, live and post-game) for the widget
 * previews and exposes them through public read-only properties. All three share the same two
 * teams, empty ids and image URLs, SMALL size and CAROUSEL container. They differ in the teams'
 * data values, the winner flag, a boolean that is true only in the live model, the GameStatus, and
 * three strings after the teams that are filled in only for the live model.
 */
package com.welbezo.fanapp.feed.card.scores.league

import com.welbezo.fanapp.feed.card.scores.ContainerType
import com.welbezo.fanapp.feed.card.scores.GameStatus
import com.welbezo.fanapp.feed.card.scores.WidgetSize

/**
 * Pre-game: both teams' data is "0" and neither team is marked as the winner.
 */
private val preGamePreviewModel = LeagueCardCellModel(
    "",
    Team(
        imageUrl = "",
        id = "",
        shortName = "TEMA",
        medName = "Team A",
        name = "Team A Raiders",
        description = "description",
        data = "0",
        isWinner = false
    ),
    Team(
        imageUrl = "",
        id = "",
        shortName = "TEB",
        medName = "Team B",
        name = "Team B Kangaroos",
        description = "description",
        data = "0",
        isWinner = false
    ),
    "",
    "",
    "",
    "2000-10-31T01:30:00.000-05:00",
    false,
    GameStatus.PRE_GAME,
    WidgetSize.SMALL,
    ContainerType.CAROUSEL
)

/**
 * Live: data is "2" against "1" with no winner yet, and this is the only model whose three strings
 * after the teams are non-empty.
 */
private val livePreviewModel = LeagueCardCellModel(
    "",
    Team(
        imageUrl = "",
        id = "",
        shortName = "TEMA",
        medName = "Team A",
        name = "Team A Raiders",
        description = "description",
        data = "2",
        isWinner = false
    ),
    Team(
        imageUrl = "",
        id = "",
        shortName = "TEB",
        medName = "Team B",
        name = "Team B Kangaroos",
        description = "description",
        data = "1",
        isWinner = false
    ),
    "Bot 9th",
    "O0",
    "https://static.scores-test.example/basesempty.png",
    "2000-10-31T01:30:00.000-05:00",
    true,
    GameStatus.LIVE,
    WidgetSize.SMALL,
    ContainerType.CAROUSEL
)

/**
 * Post-game: the same "2" against "1" data as the live model, but Team A's isWinner is true.
 */
private val postGamePreviewModel = LeagueCardCellModel(
    "",
    Team(
        imageUrl = "",
        id = "",
        shortName = "TEMA",
        medName = "Team A",
        name = "Team A Raiders",
        description = "description",
        data = "2",
        isWinner = true
    ),
    Team(
        imageUrl = "",
        id = "",
        shortName = "TEB",
        medName = "Team B",
        name = "Team B Kangaroos",
        description = "description",
        data = "1",
        isWinner = false
    ),
    "",
    "",
    "",
    "2000-10-31T01:30:00.000-05:00",
    false,
    GameStatus.POST_GAME,
    WidgetSize.SMALL,
    ContainerType.CAROUSEL
)

/**
 * Each getter returns the same private instance on every call rather than building a new model.
 */
val smallEventScoreUIWidgetPreGamePreviewModel: LeagueCardCellModel get() = preGamePreviewModel
val smallEventScoreUIWidgetLivePreviewModel: LeagueCardCellModel get() = livePreviewModel
val smallEventScoreUIWidgetPostGamePreviewModel: LeagueCardCellModel get() = postGamePreviewModel
