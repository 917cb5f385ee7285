/*
 * Registers the push token API and the push token repository as Koin singletons. The repository
 * combines the API, a session repository and the definition named ioDispatcher, while the other
 * arguments are resolved by type alone.
 */
package com.welbezo.fanapp.kotlin.data.module

import com.welbezo.fanapp.kotlin.data.network.push.PushTokenApi
import com.welbezo.fanapp.kotlin.data.network.push.PushTokenApiImpl
import com.welbezo.fanapp.kotlin.data.network.push.PushTokenRepository
import com.welbezo.fanapp.kotlin.data.network.push.PushTokenRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/// Koin module providing the push token API and repository singletons

internal val pushModule = module {
    fun declarePushDefinitions(module: Module) {
        module.single<PushTokenApi> {
            createPushTokenApi(it)
        }

        module.single<PushTokenRepository> {
            createPushTokenRepository(it)
        }
    }

    declarePushDefinitions(this)
}

private fun Scope.createPushTokenApi(parameters: ParametersHolder): PushTokenApi =
    PushTokenApiImpl(
            clientProvider = get()
    )

private fun Scope.createPushTokenRepository(parameters: ParametersHolder): PushTokenRepository =
    PushTokenRepositoryImpl(
            pushTokenApi = get(),
            sessionRepository = get(),
            ioDispatcher = get(qualifier = named("ioDispatcher"))
    )
