/*
 * Registers Koin definitions for the scores screen, where each view model request creates a new
 * view model but all of them share one UI manager built from six container dependencies.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.home.scores.ScoresUIManager
import com.welbezo.fanapp.home.scores.ScoresViewModel
import com.welbezo.fanapp.kotlin.data.PlatformConstants
import com.welbezo.fanapp.kotlin.data.memory.DataRepository
import com.welbezo.fanapp.kotlin.data.network.scores.ScoresRepository
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import com.welbezo.fanapp.utils.ResourceManager
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module

val scoresModule =
    module {
        factory<ScoresViewModel> {
            ScoresViewModel(scoresUIManager = get<ScoresUIManager>())
        }

        // Held as a single, so any state the UI manager keeps outlives each view model and is
        // shared among them; its dispatcher is looked up by the ioDispatcher qualifier.
        single<ScoresUIManager> {
            ScoresUIManager(
                resources = get<ResourceManager>(),
                platformConstants = get<PlatformConstants>(),
                scoresRepository = get<ScoresRepository>(),
                sessionRepository = get<SessionRepository>(),
                inMemoryData = get<DataRepository>(),
                ioDispatcher = get<CoroutineDispatcher>(named("ioDispatcher")),
            )
        }
    }
