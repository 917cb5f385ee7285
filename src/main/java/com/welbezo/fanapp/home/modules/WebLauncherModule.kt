package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.web.weblauncher.WebLauncherUIManager
import com.welbezo.fanapp.web.weblauncher.WebLauncherViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * WebLauncher
 * WebLauncher has a single instance of WebLauncherUIManager.
 * Whenever a WebLauncher view model is requested, they will have the same UIManager injected into it.
 * This module should be updated with any WebLauncher touches points that we need for DI.
 */
val webLauncherModule = module {
    // One shared UI manager for the app's lifetime; every view model sees the same state.
    singleOf(::WebLauncherUIManager)

    // Each request builds a new view model but injects that single manager.
    viewModelOf(::WebLauncherViewModel)
}
