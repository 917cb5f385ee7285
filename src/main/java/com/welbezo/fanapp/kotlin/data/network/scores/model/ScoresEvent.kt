/*
 * Holds one event's date as a string; a missing or null date decodes to null.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import kotlinx.serialization.Serializable

@Serializable
data class ScoresEvent(
    val date: String? = null,
)
