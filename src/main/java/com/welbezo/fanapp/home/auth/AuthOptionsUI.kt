package com.welbezo.fanapp.home.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.welbezo.fanapp.navigation.NavDestination

/**
 * The route string must stay unique across the navigation graph that registers this destination.
 */
object AuthOptionsUI : NavDestination(route = "AuthOptions") {
  override val uiConstructor: @Composable ((NavController) -> Unit)
    get() = { navController ->
      AuthOptionsUIManager(LocalResourceManager.current).Render(navController)
    }
}
