/*
 * Assembles the data layer's Koin module. It pulls in the feature modules that supply the APIs,
 * repositories and data sources, and declares two singletons that cut across them. ClientProvider
 * is built from the auth token data source. SessionRepositoryImpl is wired from repositories of
 * the included modules, plus named data sources and the IO dispatcher.
 */
package com.welbezo.fanapp.kotlin.data

import com.welbezo.fanapp.kotlin.data.module.authModule
import com.welbezo.fanapp.kotlin.data.module.betslipModule
import com.welbezo.fanapp.kotlin.data.module.commerceModule
import com.welbezo.fanapp.kotlin.data.module.experienceModule
import com.welbezo.fanapp.kotlin.data.module.fancashModule
import com.welbezo.fanapp.kotlin.data.module.forYouModule
import com.welbezo.fanapp.kotlin.data.module.gamesModule
import com.welbezo.fanapp.kotlin.data.module.inMemoryModule
import com.welbezo.fanapp.kotlin.data.module.profileModule
import com.welbezo.fanapp.kotlin.data.module.pushModule
import com.welbezo.fanapp.kotlin.data.module.scoresModule
import com.welbezo.fanapp.kotlin.data.module.userModule
import com.welbezo.fanapp.kotlin.data.session.InternalSessionRepository
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import com.welbezo.fanapp.kotlin.data.session.SessionRepositoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The data layer: every API and repository module, the HTTP clients and the session.
 */
val dataModule = module {
    includes(
        authModule, betslipModule, commerceModule, experienceModule, fancashModule, scoresModule,
        userModule, forYouModule, gamesModule, inMemoryModule, profileModule, pushModule,
    )

    // One instance for the whole app, so every API sees the same authed client after
    // refreshClient.
    single { ClientProvider(get()) }

    // binds registers this single instance under both interfaces, so both resolve to the same
    // object. The named qualifiers choose among several bindings of the same type.
    single {
        SessionRepositoryImpl(
            authTokenDataSource = get(),
            userDataSource = get(),
            authRepository = get(),
            userRepository = get(),
            profileRepository = get(),
            inMemoryRepository = get(),
            commerceRepository = get(),
            sessionDataSource = get(named("sessionDataSource")),
            appDataSource = get(named("appDataSource")),
            ioDispatcher = get(named("ioDispatcher")),
        )
    } binds arrayOf(SessionRepository::class, InternalSessionRepository::class)
}
