/*
 * Koin bindings for the fan cash screen: a view model factory and one shared FanCashUiManager.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.home.profile.fancash.FanCashUiManager
import com.welbezo.fanapp.home.profile.fancash.FanCashViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val fanCashModule = module {
    viewModelOf(::FanCashViewModel)
    // Created once on first request; both arguments are resolved by type.
    single {
        FanCashUiManager(
            get(),
            get()
        )
    }
}
