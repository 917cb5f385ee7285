/*
 * Declares the raw HTTP call for the game lobby listing; the caller parses the response.
 */
package com.welbezo.fanapp.kotlin.data.network.games

import io.ktor.client.statement.HttpResponse

interface GamesApi {
    suspend fun getGameLobbyEvents(): HttpResponse
}
