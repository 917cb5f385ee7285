package com.welbezo.fanapp.home.games.gamelobby

import androidx.lifecycle.ViewModel

/** Holds the Games lobby tab's [GameLobbyUIManager] across configuration changes. */
class GameLobbyViewModel(val uiManager: GameLobbyUIManager) : ViewModel()
