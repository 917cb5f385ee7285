/*
 * Keeps the support screen's UI manager in a ViewModel, exposing it unchanged as uiManager.
 */
package com.welbezo.fanapp.home.profile.support

import androidx.lifecycle.ViewModel

/**
 * Holds the UI manager so its state survives configuration changes.
 */
class SupportViewModel(
    supportUIManager: SupportUIManager
) : ViewModel() {
    val uiManager = supportUIManager
}
