/*
 * Registers the profile API and the profile repository as Koin singletons, each created lazily on
 * first request and then reused. The API is built from a client provider. The repository receives
 * the API and a user data source, all resolved by type, and neither factory reads the parameters
 * Koin supplies.
 */
package com.welbezo.fanapp.kotlin.data.module

import com.welbezo.fanapp.kotlin.data.network.profile.ProfileApi
import com.welbezo.fanapp.kotlin.data.network.profile.ProfileApiImpl
import com.welbezo.fanapp.kotlin.data.network.profile.ProfileRepository
import com.welbezo.fanapp.kotlin.data.network.profile.ProfileRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/// Koin module providing the profile API and repository singletons

internal val profileModule = module {
    fun declareProfileDefinitions(module: Module) {
        module.single<ProfileApi> {
            createProfileApi(it)
        }

        module.single<ProfileRepository> {
            createProfileRepository(it)
        }
    }

    declareProfileDefinitions(this)
}

private fun Scope.createProfileApi(parameters: ParametersHolder): ProfileApi =
        ProfileApiImpl(
            clientProvider = get()
        )

private fun Scope.createProfileRepository(parameters: ParametersHolder): ProfileRepository =
        ProfileRepositoryImpl(
            profileApi = get(),
            userDataSource = get()
        )
