package com.welbezo.fanapp.home.games.gamelauncher.betslip

import androidx.lifecycle.ViewModel

/**
 * Holds the UI manager so its state survives configuration changes.
 */
class BetslipViewModel(
    val uiManager: BetslipUIManager
) : ViewModel()
