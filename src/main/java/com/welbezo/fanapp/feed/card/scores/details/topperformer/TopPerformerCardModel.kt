/*
 * Carries the data a feed card needs to show one top performer; every field, including those of
 * each stat entry, may be null.
 */
package com.welbezo.fanapp.feed.card.scores.details.topperformer

import com.welbezo.fanapp.feed.card.FeedCard

data class TopPerformerCardModel(
    override val givenId: String?,
    val description: String?,
    val name: String?,
    val headshotUrl: String?,
    val accentColor: String?,
    val dataPointList: List<DataPoint>?,
) : FeedCard {
    /**
     * One labelled stat, pairing a key with its value.
     */
    data class DataPoint(val key: String?, val value: String?)
}
