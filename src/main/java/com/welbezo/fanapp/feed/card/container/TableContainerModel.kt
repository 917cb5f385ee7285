/*
 * Feed card describing a table: its column headers, optional footer text and call to action, and
 * the cards that make up its body.
 */
package com.welbezo.fanapp.feed.card.container

import com.welbezo.fanapp.feed.card.FeedCard

data class TableContainerModel(
    override val givenId: String? = null,
    val headers: List<TableHeader>,
    val footerText: String? = null,
    val footerCTA: String? = null,
    val cards: List<FeedCard> = emptyList()
) : FeedCard {
    data class TableHeader(
        val text: String? = null,
        val key: String? = null,
        val detailKey: String? = null
    )
}
