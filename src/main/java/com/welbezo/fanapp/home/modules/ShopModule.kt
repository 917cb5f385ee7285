/*
 * Wires the shop screen into Koin: a new view model per request, all backed by one shared UI
 * manager that needs resources and session data.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.home.shop.ShopUIManager
import com.welbezo.fanapp.home.shop.ShopViewModel
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import com.welbezo.fanapp.utils.ResourceManager
import org.koin.dsl.module

val shopModule = module {
  factory<ShopViewModel> {
    ShopViewModel(shopUIManager = get<ShopUIManager>())
  }

  single<ShopUIManager> {
    ShopUIManager(resourceManager = get<ResourceManager>(), sessionRepo = get<SessionRepository>())
  }
}
