/*
 * Registers the games API and the games repository as Koin singletons. The API needs only a client
 * provider. The repository takes the API plus two data sources, and one of those is chosen by a
 * name qualifier rather than by type alone.
 */
package com.welbezo.fanapp.kotlin.data.module

import com.welbezo.fanapp.kotlin.data.network.games.GamesApi
import com.welbezo.fanapp.kotlin.data.network.games.GamesApiImpl
import com.welbezo.fanapp.kotlin.data.network.games.GamesRepository
import com.welbezo.fanapp.kotlin.data.network.games.GamesRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/// Koin module providing the games API and repository singletons
internal val gamesModule = module {

    fun declareGamesDefinitions(module: Module) {

        module.single<GamesApi> {
            createGamesApi(it)
        }

        module.single<GamesRepository> {
            createGamesRepository(it)
        }
    }

    declareGamesDefinitions(this)
}

private fun Scope.createGamesApi(parameters: ParametersHolder): GamesApi =
        GamesApiImpl(
            clientProvider = get()
        )

private fun Scope.createGamesRepository(parameters: ParametersHolder): GamesRepository =
        GamesRepositoryImpl(
            api = get(),
            userDataSource = get(),
            appDataSource = get(qualifier = named("appDataSource"))
        )
