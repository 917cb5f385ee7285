package com.welbezo.fanapp.home.profile.notification

import androidx.lifecycle.ViewModel

/**
 * Holds the UI manager so its state survives configuration changes.
 */
class NotificationViewModel(
    val uiManager: NotificationUIManager
) : ViewModel()
