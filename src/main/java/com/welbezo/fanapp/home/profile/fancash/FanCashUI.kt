package com.welbezo.fanapp.home.profile.fancash

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.welbezo.fanapp.navigation.NavDestination

object FanCashUI: NavDestination("FanCashUI") {
    /**
     * The getter builds a new lambda on each access; the route string passed to NavDestination
     * identifies this screen.
     */
    override val uiConstructor: @Composable (NavController) -> Unit
        get() = { navController ->
            FanCashUI(navController)
        }
}
