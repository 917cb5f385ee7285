/*
 * Carries the attributes of one feed card for an entity that can be favorited, decoded from JSON
 * by kotlinx.serialization.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model.container

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id and name keys have no defaults, so the JSON must include them, even as null; the other
 * four keys may be absent and then become null.
 */
@Serializable
data class FavoritesAttrs(
    val id: String?,
    val name: String?,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("is_favorited") val isFavorited: Boolean? = null,
    @SerialName("entity_type") val entityType: String? = null,
    @SerialName("entity_id") val entityId: String? = null
): FeedCardWidget.Attributes
