package com.welbezo.fanapp.home.profile

import androidx.lifecycle.ViewModel

/**
 * Holds the UI manager so its state survives configuration changes.
 */
class ProfileViewModel(
    val uiManager: ProfileUiManager
) : ViewModel()
