/*
 * Registers one singleton, the experience repository, built over the session key-value store
 * rather than a network client.
 */
package com.welbezo.fanapp.kotlin.data.module

import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.session.experience.ExperienceRepository
import com.welbezo.fanapp.kotlin.data.session.experience.ExperienceRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Provides the module for the dependencies for the experience repo.
 */
val experienceModule = module {
    defineExperienceModule(module = this)
}

/**
 * Defines the dependencies for the experience repo.
 */
private fun defineExperienceModule(module: Module) {
    module.single { createExperienceRepository(scope = this, parametersHolder = it) }
}

/**
 * This uses the same "sessionDataSource" qualified KeyValueDataStore as the auth token store, so
 * both share one instance when that store is a singleton.
 */
private fun createExperienceRepository(scope: Scope, parametersHolder: ParametersHolder): ExperienceRepository =
        ExperienceRepositoryImpl(
            keyValueDataStore = scope.get<KeyValueDataStore>(qualifier = named("sessionDataSource"))
    )
