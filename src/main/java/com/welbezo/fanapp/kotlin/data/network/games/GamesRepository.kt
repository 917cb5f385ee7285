/*
 * Pairs the lobby fetch with a played flag for each game: the flag is set when a game is played,
 * read while its result is pending and cleared afterwards.
 */
package com.welbezo.fanapp.kotlin.data.network.games

import com.welbezo.fanapp.kotlin.data.network.ResponseData

interface GamesRepository {
    suspend fun getGameLobbyEvents(): ResponseData<Projects>

    /**
     * Remembers a game the user played until its result comes in ([removeFromCache]).
     */
    fun cacheGamePlayed(gameId: String)
    fun removeFromCache(gameId: String)

    /** True while a played game waits for its result, i.e. the user's picks are in. */
    fun isGamePlayed(gameId: String): Boolean
}
