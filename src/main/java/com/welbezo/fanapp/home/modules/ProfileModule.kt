/*
 * Declares Koin bindings for the profile view model and one shared profile UI manager.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.home.profile.ProfileUiManager
import com.welbezo.fanapp.home.profile.ProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

val profileModule = module {
    declareProfileDependencies()
}

private fun Module.declareProfileDependencies() {
    viewModelOf(::ProfileViewModel)

    // All three constructor arguments are looked up by type when the manager is first resolved.
    single { ProfileUiManager(get(), get(), get()) }
}
