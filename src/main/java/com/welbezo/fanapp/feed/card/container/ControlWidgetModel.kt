/*
 * Control card grouping child cards, with optional title, background color and query parameter;
 * every field has a default.
 */
package com.welbezo.fanapp.feed.card.container

import com.welbezo.fanapp.feed.card.FeedCard

data class ControlWidgetModel(
    override val givenId: String? = null,
    override val controlId: String? = null,
    val title: String? = null,
    val backgroundColor: String? = null,
    val queryParam: String? = null,
    val cards: List<FeedCard> = emptyList(),
) : ControlCard
