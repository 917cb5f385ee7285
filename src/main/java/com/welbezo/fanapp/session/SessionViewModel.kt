package com.welbezo.fanapp.session

import androidx.lifecycle.ViewModel

/**
 * Holds the SessionStateManager so the activity reaches it across configuration changes.
 */
class SessionViewModel(
    val sessionStateManager: SessionStateManager,
) : ViewModel()
