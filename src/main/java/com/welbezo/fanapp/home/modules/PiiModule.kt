/*
 * Declares Koin bindings for the PII view model and one shared PII UI manager.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.home.pii.PiiUIManager
import com.welbezo.fanapp.home.pii.PiiViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val piiModule = module {
    declarePiiDependencies()
}

private fun Module.declarePiiDependencies() {
    viewModelOf(::PiiViewModel)

    // The fifth argument is the dispatcher registered under the name ioDispatcher; resolution
    // fails if no such named definition is loaded.
    single { PiiUIManager(get(), get(), get(), get(), get<CoroutineDispatcher>(qualifier = named("ioDispatcher"))) }
}
