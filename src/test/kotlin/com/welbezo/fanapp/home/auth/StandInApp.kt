/*
 * Shared setup for the auth and email verification tests. One call starts the gateway on the files
 * in stubs/server/data, registers config and sets the API and commerce environments. It then
 * starts Koin with the data layer, the app-wide bindings built here, the auth module, and whatever
 * modules the caller adds. The running gateway is returned so the caller's tearDown can stop Koin
 * and then the gateway.
 */
package com.welbezo.fanapp.home.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.core.domain.util.UUIDGenerator
import com.welbezo.fanapp.datastore.preferences.DataStoreProvider
import com.welbezo.fanapp.datastore.preferences.InMemoryKeyValueDataStore
import com.welbezo.fanapp.datastore.preferences.KeyValueDataStoreImpl
import com.welbezo.fanapp.datastore.secure.encryptedSharedPreferences
import com.welbezo.fanapp.home.modules.authModule
import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.dataModule
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.utils.ResourceManagerImpl
import com.welbezo.fanapp.utils.UrlParser
import com.welbezo.fanapp.utils.UrlParserImpl
import com.welbezo.fanapp.utils.setAPIEnv
import com.welbezo.fanapp.utils.setCommerceAPIEnv
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import server.GatewayStandIn

/**
 * Starts the stand-in gateway and Koin with the data layer, the app-wide bindings as appModule
 * makes them (its secure stores on the master key alias of the auth module), the auth module and
 * [modules]. The caller stops both.
 */
internal fun startStandInApp(vararg modules: Module): GatewayStandIn {
    val gateway = GatewayStandIn(File("stubs/server/data")).start()
    val context = ApplicationProvider.getApplicationContext<Application>()
    BaseConfig.register(context)
    setAPIEnv(context)
    setCommerceAPIEnv(context)
    // The encrypted stores resolve their other dependencies with get(). Nothing in this module
    // binds a master key alias, so it has to come from another loaded module.
    val app = module {
        // Qualified by name, so only injection points asking for ioDispatcher receive
        // Dispatchers.IO.
        single<CoroutineDispatcher>(named("ioDispatcher")) { Dispatchers.IO }
        single { UUIDGenerator() }
        single<ResourceManager> { ResourceManagerImpl(get()) }
        single<UrlParser> { UrlParserImpl() }
        single { DataStoreProvider(get()) }
        // Session data goes to its own named preferences file, apart from the app data store,
        // which is built without a file name.
        single<KeyValueDataStore>(named("sessionDataSource")) {
            KeyValueDataStoreImpl(encryptedSharedPreferences(get(), get(), "session_shared_preferences"))
        }
        single<KeyValueDataStore>(named("appDataSource")) { KeyValueDataStoreImpl(encryptedSharedPreferences(get(), get())) }
        // Held only in memory, so it starts empty each time Koin starts.
        single<KeyValueDataStore>(named("inMemoryDataSource")) { InMemoryKeyValueDataStore() }
    }
    // startKoin fails if Koin is already running, so every caller's tearDown has to call stopKoin.
    startKoin { androidContext(context); modules(dataModule, app, authModule, *modules) }
    return gateway
}
