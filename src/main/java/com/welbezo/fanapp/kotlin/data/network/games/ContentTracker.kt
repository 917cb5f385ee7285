/*
 * Serializable pair of name and data strings, listed in Assets under content-tracker.
 */
package com.welbezo.fanapp.kotlin.data.network.games

import kotlinx.serialization.Serializable

@Serializable
data class ContentTracker(
    val name: String,
    val `data`: String
)
