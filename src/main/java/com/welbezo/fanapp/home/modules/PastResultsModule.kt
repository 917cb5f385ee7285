/*
 * Declares Koin bindings for the past results view model and its UI manager.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.home.games.pastresults.PastResultsUIManager
import com.welbezo.fanapp.home.games.pastresults.PastResultsViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

val pastResultsModule = module {
    declarePastResultsDependencies()
}

private fun Module.declarePastResultsDependencies() {
    viewModelOf(::PastResultsViewModel)

    // Single means one manager instance is shared by everything that resolves it; both constructor
    // arguments are resolved by type.
    single { PastResultsUIManager(get(), get()) }
}
