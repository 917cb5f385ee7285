/*
 * Supplies three large carousel cells for one matchup at the pre-game, live and post-game stages.
 * They share teams, start time and statements, and differ in score data, winner flag, isInPlay,
 * status and update fields. The derived flags follow from this: only the post-game model has
 * gameIsOver true, only the pre-game one has isPreGame true, and isSmall is false in all three.
 */
package com.welbezo.fanapp.feed.card.scores.league

import com.welbezo.fanapp.feed.card.scores.ContainerType
import com.welbezo.fanapp.feed.card.scores.GameStatus
import com.welbezo.fanapp.feed.card.scores.WidgetSize

/**
 * Both scores are zero and no team wins, so gameIsOver is false while isPreGame is true. The
 * update fields are left empty.
 */
val mediumEventScoreUIWidgetPreGamePreviewModel = LeagueCardCellModel(
    givenId = "",
    teamA = Team(
        id = "",
        imageUrl = "",
        shortName = "TEMA",
        medName = "Team A",
        name = "Team A Raiders",
        description = "description",
        data = "0",
        isWinner = false
    ),
    teamB = Team(
        id = "",
        imageUrl = "",
        shortName = "TEB",
        medName = "Team B",
        name = "Team B Kangaroos",
        description = "description",
        data = "0",
        isWinner = false
    ),
    gameUpdateTime = "",
    gameUpdateDetail = "",
    gameUpdateImageUrl = "",
    startTime = "2000-10-31T01:30:00.000-05:00",
    isInPlay = false,
    status = GameStatus.PRE_GAME,
    cardSize = WidgetSize.LARGE,
    displayType = ContainerType.CAROUSEL,
    statementOne = "statementOne",
    statementTwo = "statementTwo"
)

/**
 * isInPlay is true and neither team is flagged the winner despite the 2–1 data, so gameIsOver
 * stays false. This is the only model with update text and an image.
 */
val mediumEventScoreUIWidgetLivePreviewModel = LeagueCardCellModel(
    givenId = "",
    teamA = Team(
        id = "",
        imageUrl = "",
        shortName = "TEMA",
        medName = "Team A",
        name = "Team A Raiders",
        description = "description",
        data = "2",
        isWinner = false
    ),
    teamB = Team(
        id = "",
        imageUrl = "",
        shortName = "TEB",
        medName = "Team B",
        name = "Team B Kangaroos",
        description = "description",
        data = "1",
        isWinner = false
    ),
    gameUpdateTime = "T 10th",
    gameUpdateDetail = "0 Outs",
    gameUpdateImageUrl = "https://static.test.example/basesempty.png",
    startTime = "2000-10-31T01:30:00.000-05:00",
    isInPlay = true,
    status = GameStatus.LIVE,
    cardSize = WidgetSize.LARGE,
    displayType = ContainerType.CAROUSEL,
    statementOne = "statementOne",
    statementTwo = "statementTwo"
)

/**
 * teamA carries the winner flag with isInPlay false, which makes gameIsOver true. Status POST_GAME
 * alone would not set it.
 */
val mediumEventScoreUIWidgetPostGamePreviewModel = LeagueCardCellModel(
    givenId = "",
    teamA = Team(
        id = "",
        imageUrl = "",
        shortName = "TEMA",
        medName = "Team A",
        name = "Team A Raiders",
        description = "description",
        data = "2",
        isWinner = true
    ),
    teamB = Team(
        id = "",
        imageUrl = "",
        shortName = "TEB",
        medName = "Team B",
        name = "Team B Kangaroos",
        description = "description",
        data = "1",
        isWinner = false
    ),
    gameUpdateTime = "",
    gameUpdateDetail = "",
    gameUpdateImageUrl = "",
    startTime = "2000-10-31T01:30:00.000-05:00",
    isInPlay = false,
    status = GameStatus.POST_GAME,
    cardSize = WidgetSize.LARGE,
    displayType = ContainerType.CAROUSEL,
    statementOne = "statementOne",
    statementTwo = "statementTwo"
)
