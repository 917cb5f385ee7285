/*
 * Fetches the game lobby listing with a plain GET through the unauthed client and returns the raw
 * response for the repository to check and parse.
 */
package com.welbezo.fanapp.kotlin.data.network.games

import com.welbezo.fanapp.kotlin.data.ClientProvider
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse

class GamesApiImpl(private val clientProvider: ClientProvider) : GamesApi {
    /**
     * The listing is a public file, so it goes through the unauthed client.
     */
    override suspend fun getGameLobbyEvents(): HttpResponse =
        ClientProvider.unauthedClient.get(ApiRoutes.GAME_LOBBY_EVENTS)
}
