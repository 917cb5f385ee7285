/*
 * Koin bindings: a ForYouViewModel factory and one shared ForYouUIManager.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.home.foryou.ForYouUIManager
import com.welbezo.fanapp.home.foryou.ForYouViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val forYouModule = module {
    // The seventh argument is looked up by the "ioDispatcher" qualifier rather than by type alone.
    single<ForYouUIManager> { ForYouUIManager(get(), get(), get(), get(), get(), get(), get(named("ioDispatcher")), get()) }
    viewModelOf(::ForYouViewModel)
}
