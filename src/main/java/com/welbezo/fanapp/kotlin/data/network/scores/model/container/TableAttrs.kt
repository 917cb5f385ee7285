/*
 * Holds the serializable attributes of a feed card widget: an id, a footer action and text, and
 * headers, all defaulting to null so missing JSON keys still decode.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model.container

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TableAttrs(
    val id: String? = null,
    @SerialName("footer_action")
    val footerCTA: FooterAction? = null,
    @SerialName("footer_text")
    val footerText: String? = null,
    val headers: List<Header>? = null,
) : FeedCardWidget.Attributes {
    /**
     * Carries a single value, read from the JSON key event_detail_query_param.
     */
    @Serializable
    data class FooterAction(
        @SerialName("event_detail_query_param")
        val queryParam: String? = null
    )
    /**
     * Any of the three fields may be absent; detailKey comes from detail_key.
     */
    @Serializable
    data class Header(
        val key: String? = null,
        val text: String? = null,
        @SerialName("detail_key")
        val detailKey: String? = null,
    )
}
