/*
 * Registers with Koin a shared game lobby UI manager and its view model, whose constructor Koin
 * fills by type.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.home.games.gamelobby.GameLobbyUIManager
import com.welbezo.fanapp.home.games.gamelobby.GameLobbyViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val gamesModule = module {
    declareGamesBindings(this);
}

private fun declareGamesBindings(module: Module) = with(module) {
    single<GameLobbyUIManager> {
        // The sixth argument takes the ioDispatcher-qualified binding; the other get() calls
        // resolve by parameter type.
        GameLobbyUIManager(
            get(), get(), get(), get(), get(), get(named("ioDispatcher")), get()
        )
    }
    viewModelOf(::GameLobbyViewModel)
}
