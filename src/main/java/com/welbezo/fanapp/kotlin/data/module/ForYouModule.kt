/*
 * Registers two Koin singletons, the For You API and the For You repository, each built by a
 * private Scope extension that resolves every constructor argument by type from the same container
 * and ignores the parameters passed at injection.
 */
package com.welbezo.fanapp.kotlin.data.module

import com.welbezo.fanapp.kotlin.data.network.foryou.ForYouApi
import com.welbezo.fanapp.kotlin.data.network.foryou.ForYouApiImpl
import com.welbezo.fanapp.kotlin.data.network.foryou.ForYouRepository
import com.welbezo.fanapp.kotlin.data.network.foryou.ForYouRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/// Koin module providing the For You API and repository singletons
///
internal val forYouModule = module {

    fun declareForYouDefinitions(module: Module) {

        module.single<ForYouApi> {
            // Koin hands the injection parameters in as it; they are forwarded here but never
            // read.
            createForYouApi(it)
        }

        module.single<ForYouRepository> {
            createForYouRepository(it)
        }
    }

    declareForYouDefinitions(this)
}

private fun Scope.createForYouApi(parameters: ParametersHolder): ForYouApi =
        ForYouApiImpl(get())

private fun Scope.createForYouRepository(parameters: ParametersHolder): ForYouRepository =
        ForYouRepositoryImpl(get(), get())
