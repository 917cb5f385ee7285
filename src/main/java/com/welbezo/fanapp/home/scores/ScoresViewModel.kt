/*
 * Keeps the Scores tab's UI manager in a ViewModel and exposes it as uiManager.
 */
package com.welbezo.fanapp.home.scores

import androidx.lifecycle.ViewModel

/**
 * Holds the Scores tab's UI manager so its state survives configuration changes.
 */
class ScoresViewModel(scoresUIManager: ScoresUIManager) : ViewModel() {
    val uiManager: ScoresUIManager = scoresUIManager
}
