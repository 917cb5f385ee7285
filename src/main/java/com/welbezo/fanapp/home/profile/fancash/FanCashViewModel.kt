package com.welbezo.fanapp.home.profile.fancash

import androidx.lifecycle.ViewModel

/**
 * Holds the UI manager so its state survives configuration changes.
 */
class FanCashViewModel(
    val uiManager: FanCashUiManager
) : ViewModel()
