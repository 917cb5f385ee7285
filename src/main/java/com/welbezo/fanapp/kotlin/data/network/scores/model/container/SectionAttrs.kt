/*
 * Carries a feed section's attributes as one kind of FeedCardWidget.Attributes, decoded from JSON
 * by kotlinx.serialization.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model.container

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The title, description and display_type keys must appear, even as null; a missing id becomes
 * null and a missing is_sticky becomes false.
 */
@Serializable
data class SectionAttrs(
    val id: String? = null,
    val title: String?,
    val description: String?,
    @SerialName("display_type") val displayType: String?,
    @SerialName("is_sticky") val isSticky: Boolean? = false
): FeedCardWidget.Attributes
