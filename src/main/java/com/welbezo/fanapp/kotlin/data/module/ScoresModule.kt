/*
 * Registers the scores network layer as two Koin singletons, each created once on first request
 * and then shared. Koin resolves each constructor argument by type from the graph that contains
 * this module.
 */
package com.welbezo.fanapp.kotlin.data.module

import com.welbezo.fanapp.kotlin.data.network.scores.ScoresApi
import com.welbezo.fanapp.kotlin.data.network.scores.ScoresApiImpl
import com.welbezo.fanapp.kotlin.data.network.scores.ScoresRepository
import com.welbezo.fanapp.kotlin.data.network.scores.ScoresRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val scoresModule: Module = module {
    scoresDefinitions()
}

private fun Module.scoresDefinitions() {
    single<ScoresApi> {
        createScoresApi(it)
    }

    // Creating the repository from the graph lets it share the same singleton dependencies that
    // other definitions resolve.
    single<ScoresRepository> {
        createScoresRepository(it)
    }
}

private fun Scope.createScoresApi(it: ParametersHolder) = ScoresApiImpl(get())

private fun Scope.createScoresRepository(it: ParametersHolder) = ScoresRepositoryImpl(get())
