/*
 * Keeps the game launcher UI manager inside an Android ViewModel.
 */
package com.welbezo.fanapp.home.games.gamelauncher

import androidx.lifecycle.ViewModel

class GameLauncherViewModel(
    val uiManager: GameLauncherUIManager
) : ViewModel()
