/*
 * Keeps the event detail sheet's UI manager in a ViewModel, exposing the injected instance
 * unchanged as uiManager.
 */
package com.welbezo.fanapp.home.scoresEventDetail

import androidx.lifecycle.ViewModel

/**
 * Holds the event detail sheet's UI manager so its state survives configuration changes.
 */
class ScoresEventDetailViewModel(scoresEventDetailUIManager: ScoresEventDetailUIManager) : ViewModel() {
    val uiManager: ScoresEventDetailUIManager = scoresEventDetailUIManager
}
