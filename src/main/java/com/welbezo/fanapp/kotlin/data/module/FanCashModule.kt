/*
 * Wires the FanCash API and repository into Koin as singletons. The API is built over the shared
 * ClientProvider. The repository combines that API with the internal session repository and a
 * dispatcher qualified as "ioDispatcher", all resolved on first request.
 */
package com.welbezo.fanapp.kotlin.data.module

import com.welbezo.fanapp.kotlin.data.ClientProvider
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashApi
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashApiImpl
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashRepository
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashRepositoryImpl
import com.welbezo.fanapp.kotlin.data.session.InternalSessionRepository
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Provides the module for the dependencies for the FanCash API.
 */
val fancashModule = module {
    defineFanCashModule(module = this)
}

/**
 * Defines the dependencies for the FanCash api.
 */
private fun defineFanCashModule(module: Module) {
    module.single { createFanCashApi(scope = this, parametersHolder = it) }
    module.single { createFanCashRepository(scope = this, parametersHolder = it) }
}

/**
 * Resolved by type alone, so it gets whichever ClientProvider the container holds, the same one
 * the betslip API receives.
 */
private fun createFanCashApi(
    scope: Scope,
    parametersHolder: ParametersHolder,
): FanCashApi = FanCashApiImpl(clientProvider = scope.get<ClientProvider>())

private fun createFanCashRepository(
    scope: Scope,
    parametersHolder: ParametersHolder,
): FanCashRepository {
    // The dispatcher must be registered under the qualifier "ioDispatcher". An unqualified
    // CoroutineDispatcher definition will not match, and resolution then throws.
    return FanCashRepositoryImpl(
        fanCashApi = scope.get<FanCashApi>(),
        internalSessionRepository = scope.get<InternalSessionRepository>(),
        ioDispatcher = scope.get<CoroutineDispatcher>(named("ioDispatcher")),
    )
}
