/*
 * Holds a fixed ScoreSummaryModel with two teams and five time headers: four numbered periods and
 * a total row "T". In each header the third and fourth values are the two teams' scores, and the T
 * row equals the period sums: 25+21+32+27=105 and 28+32+28+26=114.
 */
package com.welbezo.fanapp.feed.card.scores.details.scoresummary

val sampleScoreSummaryData =
    ScoreSummaryModel(
        "",
        teamA = ScoreSummaryModel.Team(
        "558bd174-8d3c-4b27-8cd0-9407a2e20977",
        "https://cdn.example/logos/7caaf927-5e56-4436-9a67-0a15896e5a9d/1691168826706.png",
        "IND",
        "Pacers",
        "Indiana Pacers"),
        teamB = ScoreSummaryModel.Team(
        "cb14228f-9897-4099-a0c9-dfba893928b6",
        "https://cdn.example/logos/2c4e06ba-f646-439d-b0e1-20f2b14eab89/1691170150106.png",
        "MIL",
        "Bucks",
        "Milwaukee Bucks"),
        timeHeaders = listOf(
            ScoreSummaryModel.TimeHeader("id", "1", "25", "28", false, false),
            ScoreSummaryModel.TimeHeader("id", "2", "21", "32", false, false),
            ScoreSummaryModel.TimeHeader("id", "3", "32", "28", false, false),
            ScoreSummaryModel.TimeHeader("id", "4", "27", "26", false, false),
            ScoreSummaryModel.TimeHeader("id", "T", "105", "114", false, false)
        ),
    )
