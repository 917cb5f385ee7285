/*
 * Registers the user session store, the user network API and the user repository as Koin
 * singletons. The repository is built last from five graph lookups, one of them qualified. It is
 * exposed through two interfaces.
 */
package com.welbezo.fanapp.kotlin.data.module

import com.welbezo.fanapp.kotlin.data.network.user.InternalUserRepository
import com.welbezo.fanapp.kotlin.data.network.user.UserApi
import com.welbezo.fanapp.kotlin.data.network.user.UserApiImpl
import com.welbezo.fanapp.kotlin.data.network.user.UserRepository
import com.welbezo.fanapp.kotlin.data.network.user.UserRepositoryImpl
import com.welbezo.fanapp.kotlin.data.session.user.UserDataSource
import com.welbezo.fanapp.kotlin.data.session.user.UserDataStore
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.binds
import org.koin.dsl.module

val userModule: Module = module {
    userDefinitions()
}

private fun Module.userDefinitions() {
    single<UserDataSource> {
        createUserDataSource(it)
    }

    single<UserApi> {
        createUserApi(it)
    }

    // One instance is registered under its concrete type and bound to both interfaces, so callers
    // asking for either interface get the same object.
    single<UserRepositoryImpl> {
        createUserRepository(it)
    } binds arrayOf(UserRepository::class, InternalUserRepository::class)
}

/**
 * The name qualifier selects one specific definition when several of the same type exist.
 */
private fun Scope.createUserDataSource(it: ParametersHolder) =
        UserDataStore(get(qualifier = named("sessionDataSource")))

private fun Scope.createUserApi(it: ParametersHolder) =
        UserApiImpl(get())


/**
 * Four arguments are resolved by type alone; the fifth requires the definition named
 * "ioDispatcher".
 */
private fun Scope.createUserRepository(it: ParametersHolder) =
        UserRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
                get(qualifier = named("ioDispatcher"))
        )
