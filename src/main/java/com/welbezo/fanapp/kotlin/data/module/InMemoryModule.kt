/*
 * Binds DataRepository to one shared DataRepositoryImpl whose data source is chosen by the
 * inMemoryDataSource qualifier.
 */
package com.welbezo.fanapp.kotlin.data.module

import com.welbezo.fanapp.kotlin.data.memory.DataRepository
import com.welbezo.fanapp.kotlin.data.memory.DataRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * For storing in memory data.
 */
internal val inMemoryModule = module {

    fun declareInMemoryDefinitions(module: Module) {
        module.single<DataRepository> { createDataRepository(it) }
    }

    declareInMemoryDefinitions(this)
}

private fun Scope.createDataRepository(parameters: ParametersHolder): DataRepository {
    // The argument label appDataSource is only the constructor parameter name; the instance comes
    // from the inMemoryDataSource qualifier, so it stays apart from any definition named
    // appDataSource.
    return DataRepositoryImpl(
        appDataSource = get(qualifier = named("inMemoryDataSource")))
}
