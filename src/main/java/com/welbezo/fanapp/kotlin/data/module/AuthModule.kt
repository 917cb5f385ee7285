/*
 * Registers the authentication stack in Koin as three singletons: a token store over the session
 * key-value store, an API client, and a repository built from both. Each is created on first
 * request, with its arguments resolved by type, so the order of the single calls does not matter.
 */
package com.welbezo.fanapp.kotlin.data.module

import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.network.auth.AuthApi
import com.welbezo.fanapp.kotlin.data.network.auth.AuthApiImpl
import com.welbezo.fanapp.kotlin.data.network.auth.AuthRepository
import com.welbezo.fanapp.kotlin.data.network.auth.AuthRepositoryImpl
import com.welbezo.fanapp.kotlin.data.session.auth.AuthTokenDataSource
import com.welbezo.fanapp.kotlin.data.session.auth.AuthTokenDataStore
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

val authModule = module {
    defineAuthModule(module = this)
}

private fun defineAuthModule(module: Module) {
    module.single { createAuthTokenDataSource(scope = this, parametersHolder= it) }
    module.single { createAuthApi(scope = this, parametersHolder= it) }
    module.single { createAuthRepository(scope= this, parametersHolder= it) }
}

private fun createAuthTokenDataSource(
    scope: Scope,
    parametersHolder: ParametersHolder,
): AuthTokenDataSource {
    // The store must be registered under the qualifier "sessionDataSource". An unqualified
    // KeyValueDataStore will not match, and Koin throws when resolution fails.
    return AuthTokenDataStore(
        keyValueDataStore = scope.get<KeyValueDataStore>(qualifier = named("sessionDataSource"))
    )
}

private fun createAuthApi(scope: Scope, parametersHolder: ParametersHolder): AuthApi =
    AuthApiImpl()

private fun createAuthRepository(scope: Scope, parametersHolder: ParametersHolder): AuthRepository {
    // Both arguments resolve by type to the singletons above, so every caller shares one API
    // client and one token store.
    return AuthRepositoryImpl(
        authApi = scope.get(),
        authTokenDataSource = scope.get(),
    )
}
