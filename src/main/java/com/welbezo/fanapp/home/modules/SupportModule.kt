/*
 * Wires the support screen into Koin, giving each request a new view model while reusing a single
 * UI manager built from resources.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.home.profile.support.SupportUIManager
import com.welbezo.fanapp.home.profile.support.SupportViewModel
import com.welbezo.fanapp.utils.ResourceManager
import org.koin.dsl.module

val supportModule = module {
  factory<SupportViewModel> {
    SupportViewModel(supportUIManager = get<SupportUIManager>())
  }

  single<SupportUIManager> {
    SupportUIManager(resourceManager = get<ResourceManager>())
  }
}
