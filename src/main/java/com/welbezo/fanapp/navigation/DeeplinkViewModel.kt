/*
 * Exposes a deep link manager through a lifecycle-scoped view model.
 */
package com.welbezo.fanapp.navigation

import androidx.lifecycle.ViewModel

class DeeplinkViewModel(
    val deeplinkManager: DeeplinkManager,
) : ViewModel()
