/*
 * Registers Koin definitions for the scores event detail screen: resolving the view model builds a
 * fresh UI manager, which in turn pulls six dependencies from the container.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.home.scoresEventDetail.ScoresEventDetailUIManager
import com.welbezo.fanapp.home.scoresEventDetail.ScoresEventDetailViewModel
import com.welbezo.fanapp.kotlin.data.PlatformConstants
import com.welbezo.fanapp.kotlin.data.memory.DataRepository
import com.welbezo.fanapp.kotlin.data.network.scores.ScoresRepository
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import com.welbezo.fanapp.utils.ResourceManager
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module

val scoresEventDetailModule = module {
  factory<ScoresEventDetailViewModel> {
    ScoresEventDetailViewModel(scoresEventDetailUIManager = get<ScoresEventDetailUIManager>())
  }

  // Declared as a factory, so each view model gets its own UI manager; the dispatcher lookup
  // succeeds only if a CoroutineDispatcher is registered under the same qualifier name.
  factory<ScoresEventDetailUIManager> {
    ScoresEventDetailUIManager(resourceManager = get<ResourceManager>(), platformConstants = get<PlatformConstants>(), ioDispatcher = get<CoroutineDispatcher>(named("ioDispatcher")), scoresRepo = get<ScoresRepository>(), dataRepo = get<DataRepository>(), sessionRepo = get<SessionRepository>())
  }
}
