package com.welbezo.fanapp.home.pii

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.welbezo.fanapp.navigation.NavDestination

/**
 * Registers the name screen under the route "Name" and builds it from the NavController.
 */
object NameUI : NavDestination("Name") {
    override fun getUiConstructor(): @Composable (NavController) -> Unit = @Composable {
        NameUI(it)
    }
}
