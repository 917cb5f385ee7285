/*
 * Models a decoded feed card whose children nest recursively and whose raw JSON attributes become
 * a typed value picked by the card's type.
 */
package com.welbezo.fanapp.kotlin.data.network.feed

import com.welbezo.fanapp.kotlin.data.network.asAttributes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FeedCardWidget(
    val id: String? = null,
    val type: String? = null,
    @SerialName(value = "attributes")
    private val attributesIn: JsonElement? = null,
    @SerialName(value = "children")
    val cards: List<FeedCardWidget>? = null,
) {
    /**
     * Set once at construction; null unless both type and raw attributes exist.
     */
    @SerialName(value = "attributesOut")
    val attributes: Attributes? = if (type != null && attributesIn != null) attributesIn.asAttributes(type) else null
    interface Attributes
}
