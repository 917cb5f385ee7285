/*
 * Holds the JSON settings of a segmented control card, decoded with kotlinx.serialization and
 * exposed to the feed as widget attributes.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model.container

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and selected may be absent; the other three keys must be present, even as null, unless
 * the Json configuration relaxes this.
 */
@Serializable
data class SegmentedControlAttrs(
    val id: String? = null,
    @SerialName("selected")
    val selectedId: String? = null,
    @SerialName("display_type")
    val displayType: String?,
    @SerialName("is_sticky")
    val isSticky: Boolean?,
    @SerialName("default_selected")
    val defaultSelectedId: String?,
) : FeedCardWidget.Attributes
