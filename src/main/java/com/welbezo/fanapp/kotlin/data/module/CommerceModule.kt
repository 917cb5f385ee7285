/*
 * Wires the commerce API and its repository into Koin as singletons. Unlike the betslip and
 * FanCash APIs, the commerce API is built without a ClientProvider and needs nothing from the
 * container.
 */
package com.welbezo.fanapp.kotlin.data.module

import com.welbezo.fanapp.kotlin.data.network.commerce.CommerceApi
import com.welbezo.fanapp.kotlin.data.network.commerce.CommerceApiImpl
import com.welbezo.fanapp.kotlin.data.network.commerce.CommerceRepository
import com.welbezo.fanapp.kotlin.data.network.commerce.CommerceRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Provides the module for the dependencies for the Commerce API.
 */
val commerceModule = module {
    defineCommerceModule(module = this)
}

/**
 * Defines the dependencies for the Commerce api.
 */
private fun defineCommerceModule(module: Module) {
    module.single { createCommerceApi(scope = this, parametersHolder = it) }
    module.single { createCommerceRepository(scope = this, parametersHolder = it) }
}

/**
 * This definition has no constructor arguments, so it cannot fail on a missing dependency.
 */
private fun createCommerceApi(
    scope: Scope,
    parametersHolder: ParametersHolder
): CommerceApi = CommerceApiImpl()

private fun createCommerceRepository(
    scope: Scope,
    parametersHolder: ParametersHolder
): CommerceRepository {
    // Resolution is lazy, so the commerce API is built here if nothing has requested it yet.
    return CommerceRepositoryImpl(commerceApi = scope.get())
}
