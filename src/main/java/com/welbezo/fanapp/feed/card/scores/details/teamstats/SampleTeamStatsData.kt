/*
 * Supplies a fixed list of five TeamStatsModel samples built from positional arguments, each with
 * an empty id and empty logo URLs and with percentageHex left at its null default.
 */
package com.welbezo.fanapp.feed.card.scores.details.teamstats

/**
 * The last two entries hold edge values: 1f and 0f, then -0.5f and 10f, outside the 0 to 1 range
 * the other entries use, beside a blank and an empty team name.
 */
val sampleRankingsData: List<TeamStatsModel> = listOf(
    TeamStatsModel(
        "",
        "Sick moves avg", TeamStatsModel.Team(
        "Winners", "", "(1st)", "0 pts", 0.99f
    ), TeamStatsModel.Team(
        "Losers", "", "(2nd)", "100 pts", 0.09f
    )
    ),
    TeamStatsModel(
        "",
        "Flubs", TeamStatsModel.Team(
        "Winners", "", "(0st)", "no", 0.25f
    ), TeamStatsModel.Team(
        "Losers", "", "(9nd)", "yes", 0.50f
    )
    ),
    TeamStatsModel(
        "",
        "Other stuff", TeamStatsModel.Team(
        "Cows", "", "(moo)", "milk", 0.75f
    ), TeamStatsModel.Team(
        "Cats", "", "(meow)", "mice", 0.57f
    )
    ),
    TeamStatsModel(
        "",
        "Stop scrolling", TeamStatsModel.Team(
        "Haters", "", "(!!)", "77g", 1f
    ), TeamStatsModel.Team(
        "Waiters", "", "(??)", "55p", 0f
    )
    ),
    TeamStatsModel(
        "",
        "Out of bounds", TeamStatsModel.Team(
        "     ", "", "-----------", "0 pts", -0.5f
    ), TeamStatsModel.Team(
        "", "", "..", "OUTRAGEOUS", 10f
    )
    ),
)
