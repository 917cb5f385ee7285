package com.welbezo.fanapp.kotlin.data.network.games

/**
 * A past game of the user, as the past results list shows it.
 */
data class GameResult(
    val id: String,
    val name: String,
    val type: String,
    val time: String,
    val result: String,
    val reward: String,
    val logoUrl: String?,
    val win: Boolean,
)
