/*
 * Koin bindings for the game launcher: one shared GameLauncherUIManager and a view model factory.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.home.games.gamelauncher.GameLauncherUIManager
import com.welbezo.fanapp.home.games.gamelauncher.GameLauncherViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val gameLauncherModule = module {
    // Its four arguments are resolved by type on first request.
    single<GameLauncherUIManager> { GameLauncherUIManager(get(), get(), get(), get()) }
    viewModelOf(::GameLauncherViewModel)
}
