/*
 * Builds a fixed container model for one game, with two team logos and a single spread selection,
 * for use as sample data.
 */
package com.welbezo.fanapp.feed.card.betslip

/**
 * No selectionId is given, so it stays null, and the selection starts unselected.
 */
val sampleBetslipContainerModel = BetslipContainerModel(
    gameDay = "Today",
    gameTime = "8:00pm",
    teamA = BetslipContainerModel.Team(imageUrl = "https://assets.sportsbook.example/logos/cdb9a861-3bdf-46c1-82a4-4fc903a38da8/1691177887607.png"),
    teamB = BetslipContainerModel.Team(imageUrl = "https://assets.sportsbook.example/logos/8b69f090-d577-46de-a1eb-fa7572d71e7a/1691178288903.png"),
    cards = listOf(
        BetslipSelectionModel(
            imageUrl = "https://assets.sportsbook.example/logos/8b69f090-d577-46de-a1eb-fa7572d71e7a/1691178288903.png",
            line = "-4.5",
            marketId = "market-id-1",
            odds = "-110",
            subtitle = "Spread",
            title = "New York Knicks to win",
        )
    )
)
