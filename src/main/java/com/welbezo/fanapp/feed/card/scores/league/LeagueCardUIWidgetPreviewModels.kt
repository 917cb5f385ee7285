/*
 * Builds sample data for the league scores card: one small pre-game carousel cell, and a carousel
 * section that repeats that cell. The section reuses the single cell instance, so its three cards
 * are equal and share the same givenId.
 */
package com.welbezo.fanapp.feed.card.scores.league

import com.welbezo.fanapp.feed.card.container.ContainerSectionModel
import com.welbezo.fanapp.feed.card.scores.ContainerType
import com.welbezo.fanapp.feed.card.scores.GameStatus
import com.welbezo.fanapp.feed.card.scores.WidgetSize

/**
 * teamA is flagged the winner and isInPlay is false, so gameIsOver comes out true here alongside
 * isPreGame. isSmall is true because cardSize is WidgetSize.SMALL.
 */
val leagueCardCellModelPreview = LeagueCardCellModel(
    givenId = "",
    teamA = Team(
        id = "558bd174-8d3c-4b27-8cd0-9407a2e20977",
        imageUrl = "https://assets.dev.example/logos/7caaf927-5e56-4436-9a67-0a15896e5a9d/1691168826706.png",
        shortName = "IND",
        medName = "Pacers",
        name = "Indiana Pacers",
        description = "asdf",
        data = "-",
        isWinner = true
    ),
    teamB = Team(
        id = "cb14228f-9897-4099-a0c9-dfba893928b6",
        imageUrl = "https://assets.dev.example/logos/2c4e06ba-f646-439d-b0e1-20f2b14eab89/1691170150106.png",
        shortName = "MIL",
        medName = "Bucks",
        name = "Milwaukee Bucks",
        description = "asdfs",
        data = "-",
        isWinner = false
    ),
    gameUpdateTime = "11:25am",
    gameUpdateDetail = "B0 • S0 • O0",
    gameUpdateImageUrl = "https://static.dev.example/basesempty.png",
    startTime = "04-01-2024 00:00:00",
    isInPlay = false,
    status = GameStatus.PRE_GAME,
    cardSize = WidgetSize.SMALL,
    displayType = ContainerType.CAROUSEL
)

/**
 * The section's displayType matches the cell's CAROUSEL. cards holds the same object three times,
 * not three copies.
 */
val carouselCardModelPreview = ContainerSectionModel(
    givenId = "",
    title = "NBA",
    description = null,
    displayType = ContainerType.CAROUSEL,
    cards = listOf(leagueCardCellModelPreview, leagueCardCellModelPreview, leagueCardCellModelPreview)
)
