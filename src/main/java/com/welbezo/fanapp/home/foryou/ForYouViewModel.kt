package com.welbezo.fanapp.home.foryou

import androidx.lifecycle.ViewModel

/** Holds the For You tab's [ForYouUIManager] across configuration changes. */
class ForYouViewModel(val uiManager: ForYouUIManager) : ViewModel()
