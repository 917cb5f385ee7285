/*
 * Wires the betslip API and its repository into Koin as singletons created on first request. The
 * API is built over a ClientProvider, and the repository is built over that API.
 */
package com.welbezo.fanapp.kotlin.data.module

import com.welbezo.fanapp.kotlin.data.ClientProvider
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipApi
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipApiImpl
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipRepository
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Provides the module for the dependencies for the betslip API.
 */
val betslipModule = module {
    defineBetSlipModule(module = this)
}

/**
 * Defines the dependencies for the betslip api.
 */
private fun defineBetSlipModule(module: Module) {
    module.single { createBetslipApi(scope = this, parametersHolder = it) }
    module.single { createBetslipRepository(scope = this, parametersHolder = it) }
}

/**
 * ClientProvider is not defined in this module, so a module that provides it must also be loaded,
 * or resolving the API throws.
 */
private fun createBetslipApi(scope: Scope, parametersHolder: ParametersHolder): BetslipApi =
    BetslipApiImpl(
        clientProvider = scope.get<ClientProvider>(),
    )

private fun createBetslipRepository(
    scope: Scope,
    parametersHolder: ParametersHolder
): BetslipRepository {
    // The repository always receives the same API singleton, so all betslip calls go through one
    // ClientProvider.
    return BetslipRepositoryImpl(
        betslipApi = scope.get()
    )
}
