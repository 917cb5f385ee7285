/*
 * Keeps both auth managers in a ViewModel. The options manager is exposed under the name
 * authOptionsUiManager.
 */
package com.welbezo.fanapp.home.auth

import androidx.lifecycle.ViewModel

/**
 * Holds the auth options manager and the FanID sign-in manager, so their state survives
 * configuration changes.
 */
class AuthViewModel(
    authModuleUiManager: AuthOptionsUIManager,
    val authUiManager: AuthUiManager,
) : ViewModel() {
    val authOptionsUiManager = authModuleUiManager
}
