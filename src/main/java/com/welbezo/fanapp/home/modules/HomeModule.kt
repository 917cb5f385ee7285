/*
 * Registers with Koin a single home UI manager, created lazily on first request and then reused,
 * plus a home view model.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.home.HomeUiManager
import com.welbezo.fanapp.home.HomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

val homeModule = module {
    declareHomeBindings(this);
}

private fun declareHomeBindings(module: Module) = with(module) {
    single<HomeUiManager> {
        // The five positional get() calls resolve by constructor parameter type.
        HomeUiManager(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModelOf(::HomeViewModel)
}
