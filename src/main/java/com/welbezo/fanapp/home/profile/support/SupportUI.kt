/*
 * Registers the support screen as navigation destination "SupportUI", whose uiConstructor renders
 * the SupportUI composable.
 */
package com.welbezo.fanapp.home.profile.support

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.welbezo.fanapp.navigation.NavDestination

object SupportUI : NavDestination("SupportUI") {
  override val uiConstructor: @Composable (NavController) -> Unit
    get() = { navController -> SupportUI(navController) }

}
