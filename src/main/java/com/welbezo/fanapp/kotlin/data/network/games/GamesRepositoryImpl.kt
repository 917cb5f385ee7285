/*
 * Fetches and parses the lobby listing, and keeps played-game flags as booleans in a key-value
 * store, with one key per game id. A failed fetch or a failed parse comes back as
 * ResponseData.Error.
 */
package com.welbezo.fanapp.kotlin.data.network.games

import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.manualParser
import com.welbezo.fanapp.kotlin.data.session.user.UserDataSource
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

class GamesRepositoryImpl(
    private val api: GamesApi,
    private val userDataSource: UserDataSource,
    private val appDataSource: KeyValueDataStore,
) : GamesRepository {
    override suspend fun getGameLobbyEvents(): ResponseData<Projects> {
        return try {
            val response = api.getGameLobbyEvents()
            if (response.status.isSuccess()) {
                // The body is read as text and decoded with manualParser; if decoding throws, the
                // catch below turns it into an Error.
                ResponseData.Success(manualParser.decodeFromString(Projects.serializer(), response.bodyAsText()))
            } else {
                ResponseData.Error("Fetch game lobby failed: ${response.bodyAsText()}")
            }
        } catch (e: Exception) {
            ResponseData.Error(e.message ?: "Fetch game lobby failed: unknown error")
        }
    }

    override fun cacheGamePlayed(gameId: String) = appDataSource.putBoolean(GAME_PLAYED + gameId, true)

    override fun removeFromCache(gameId: String) = appDataSource.remove(GAME_PLAYED + gameId)

    /**
     * A key that was never set, or was removed, does not read as true, so the result is false; for
     * example, after removeFromCache("42") the key "GAME_PLAYED_42" reads as not played.
     */
    override fun isGamePlayed(gameId: String) = appDataSource.getBoolean(GAME_PLAYED + gameId) == true

    private companion object {
        const val GAME_PLAYED = "GAME_PLAYED_"
    }
}
