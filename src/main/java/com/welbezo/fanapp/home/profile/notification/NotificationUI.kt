/*
 * Registers the notification settings screen as a navigation destination; its constructor renders
 * the NotificationUI composable with the given NavController.
 */
package com.welbezo.fanapp.home.profile.notification

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.welbezo.fanapp.navigation.NavDestination

object NotificationUI : NavDestination("NotificationUI") {
    override val uiConstructor: @Composable (NavController) -> Unit
        get() = { navController -> NotificationUI(navController) }
}
