package com.welbezo.fanapp.kotlin.data.network.games

import kotlinx.serialization.Serializable

/**
 * A gamification asset of the project; data stays an undecoded string.
 */
@Serializable
data class Gamification(
    val name: String,
    val data: String,
)
