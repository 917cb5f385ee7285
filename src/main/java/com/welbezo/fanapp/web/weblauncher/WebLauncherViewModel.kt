package com.welbezo.fanapp.web.weblauncher

import androidx.lifecycle.ViewModel

/**
 * ViewModel for WebLauncher.
 */
class WebLauncherViewModel(val uiManager: WebLauncherUIManager) : ViewModel()
