package com.welbezo.fanapp.kotlin.data.network.games

import kotlinx.serialization.Serializable

/**
 * A game event of the lobby listing.
 */
@Serializable
data class Event(
    val uuid: String,
    val name: String? = null,
)
