/*
 * Builds one fixed sample top-performer card for previews and exposes it through a read-only
 * property.
 */
package com.welbezo.fanapp.feed.card.scores.details.topperformer

/**
 * Stat values are preformatted text, such as "3-5", not numbers.
 */
private val preview = TopPerformerCardModel(
    givenId = "",
    description="Lakers * #6 * PG",
    name="J. LeBron",
    headshotUrl = "https://encrypted-tbn3.gstatic.com/licensed-image?q=tbn:ANd9GcTy8UbHWtejwUtkRsaJp_6sUDj6BDW76le7hHy9_CkgZBbmakBmXpoyBpXBJoZNadxI44gpj74PdnXJ-a4",
    accentColor = "#552583",
    dataPointList = listOf(
        TopPerformerCardModel.DataPoint("PTS", "23"),
        TopPerformerCardModel.DataPoint("FT", "3-5"),
        TopPerformerCardModel.DataPoint("FG", "14-22"),
    )

)

/**
 * The getter returns the same single instance on every read.
 */
val topPerformerModelPreview: TopPerformerCardModel
    get() = preview
