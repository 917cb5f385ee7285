/*
 * Builds the Koin module that wires the app's shared services: session and deeplink managers as
 * singletons with a fresh view model per request, a named IO dispatcher, three named key-value
 * stores and IdentifyKit from the default Core. Koin creates singles on first request, so
 * declaration order does not matter to get().
 */
package com.welbezo.fanapp.core.modules

import co.evrato.identifykit.IdentifyKit
import co.evrato.sdk.core.Core

import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.util.UUIDGenerator
import com.welbezo.fanapp.data.PlatformConstantsImpl
import com.welbezo.fanapp.datastore.preferences.DataStoreProvider
import com.welbezo.fanapp.datastore.preferences.InMemoryKeyValueDataStore
import com.welbezo.fanapp.datastore.preferences.KeyValueDataStoreImpl
import com.welbezo.fanapp.datastore.secure.encryptedSharedPreferences
import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.PlatformConstants
import com.welbezo.fanapp.navigation.DeeplinkManager
import com.welbezo.fanapp.navigation.DeeplinkViewModel
import com.welbezo.fanapp.session.SessionStateManager
import com.welbezo.fanapp.session.SessionViewModel
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.utils.ResourceManagerImpl
import com.welbezo.fanapp.utils.UrlParser
import com.welbezo.fanapp.utils.UrlParserImpl

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * ## Core module
 * Definition of application dependencies.
 */
val appModule = module {
    registerDefinitions(this)
}.also {
    // Runs once, when appModule is first initialized, so Core.default is read at that moment.
    it.logDebug("Evrato IdentifyKit is set on Core Project ID ${Core.default.options.projectUUID}")
}

private fun registerDefinitions(module: Module) {
    module.apply {
        single<SessionStateManager> {
            // The four unqualified get() calls resolve by type, while the dispatcher is looked up
            // by qualifier to receive the Dispatchers.IO binding.
            SessionStateManager(get(), get(), get(), get(), get(named("ioDispatcher")))
        }

        // A factory gives every injection site its own view model instance.
        factory { SessionViewModel(get()) }

        single<DeeplinkManager> {
            DeeplinkManager(get(), get())
        }

        factory { DeeplinkViewModel(get()) }

        // This qualifier string must match the named lookup in the SessionStateManager definition
        // exactly.
        single<CoroutineDispatcher>(named("ioDispatcher")) { Dispatchers.IO }

        single<UUIDGenerator> { UUIDGenerator() }

        single<ResourceManager> { ResourceManagerImpl(get()) }

        single<UrlParser> { UrlParserImpl() }

        single<DataStoreProvider> { DataStoreProvider(get()) }

        // All three stores bind KeyValueDataStore, so consumers must request one by its qualifier;
        // this one writes to its own encrypted preferences file.
        single<KeyValueDataStore>(named("sessionDataSource")) {
                KeyValueDataStoreImpl(
                    encryptedSharedPreferences(
                        context = get(),
                        repository = get(),
                        prefFileName = "session_shared_preferences"
                    )
                )
        }

        // Holds values only in memory, so they do not outlive the process.
        single<KeyValueDataStore>(named("inMemoryDataSource")) { InMemoryKeyValueDataStore() }

        // No file name is passed, so encryptedSharedPreferences falls back to its default file.
        single<KeyValueDataStore>(named("appDataSource")) {
            KeyValueDataStoreImpl(encryptedSharedPreferences(
                    context = get(),
                    repository = get()
                )
            )
        }

        // Identify Kit
        single<IdentifyKit> { IdentifyKit.from(Core.default) }

        single<PlatformConstants> { PlatformConstantsImpl() }
    }
}
