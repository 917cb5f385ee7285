/*
 * Keeps the email-verify manager and a resource manager for the sheet across configuration
 * changes.
 */
package com.welbezo.fanapp.home.emailverify

import androidx.lifecycle.ViewModel
import com.welbezo.fanapp.utils.ResourceManager

/**
 * Holds the UI manager so its state survives configuration changes.
 */
class EmailVerifyViewModel(
    emailVerifyUiManager: EmailVerifyUiManager,
    val rm: ResourceManager,
) : ViewModel() {
    val uiManager = emailVerifyUiManager
}
