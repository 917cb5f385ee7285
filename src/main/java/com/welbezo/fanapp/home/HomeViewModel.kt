package com.welbezo.fanapp.home

import androidx.lifecycle.ViewModel

/**
 * Holds the home shell's HomeUiManager; the tabs reach it to tell the shell they loaded.
 */
class HomeViewModel(
    val uiManager: HomeUiManager,
) : ViewModel()
