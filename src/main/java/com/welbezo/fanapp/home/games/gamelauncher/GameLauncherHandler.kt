/*
 * Launches games through the free-to-play access check and keeps one pending game so the launch
 * can be retried when the screen is shown again.
 */
package com.welbezo.fanapp.home.games.gamelauncher

import com.welbezo.fanapp.home.games.GamesDestination

interface GameLauncherHandler : UserStateHas.Handler {

    private data class CachedGame(val eventId: String, val gameType: String, val logoUrl: String?)

    companion object {
        /**
         * Because this lives in the companion, every implementer shares the same single pending
         * game.
         */
        private var cachedGame: CachedGame? = null
    }

    fun onShown() {
        cachedGame?.let { tryLaunchAndCache(it.eventId, it.gameType, it.logoUrl) }
    }

    fun tryLaunchGame(eventId: String, gameType: String, logoUrl: String?) {
        cachedGame = null
        tryLaunchAndCache(eventId, gameType, logoUrl)
    }

    private fun tryLaunchAndCache(eventId: String, gameType: String, logoUrl: String?) {
        val result = UserStateHas.Access.FreeToPlay.tryWith {
            navigate(GamesDestination.Launcher(eventId, gameType, logoUrl))
        }
        // A result with should set keeps the game for the next onShown call, and any other result
        // clears it.
        cachedGame = if (result.should) {
            CachedGame(eventId, gameType, logoUrl)
        } else {
            null
        }
    }
}
