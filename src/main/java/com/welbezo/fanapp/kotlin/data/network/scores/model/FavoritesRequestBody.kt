/*
 * Serializable request body naming one entity by its id and type, sent under snake_case JSON keys.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoritesRequestBody(
    @SerialName("entity_id")
    val id: String,

    @SerialName("entity_type")
    val type: String,
)
