/*
 * Wraps ScoresEvent items under the data key; a missing or null list decodes to null.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import kotlinx.serialization.Serializable

@Serializable
data class ScoresEventsResponse(
    val data: List<ScoresEvent>? = null
)
