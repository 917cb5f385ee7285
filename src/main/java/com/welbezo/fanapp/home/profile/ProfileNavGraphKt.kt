/*
 * Adds the profile area's screens to the caller's NavGraphBuilder, each with the same
 * NavController and SnackbarHostState. The profile screen is registered with a slide-up
 * transition. FanCash, notifications, support and the web launcher are registered with slide-in.
 * This function only registers routes; it does not navigate anywhere.
 */
package com.welbezo.fanapp.home.profile

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.welbezo.fanapp.home.profile.fancash.FanCashUI
import com.welbezo.fanapp.home.profile.notification.NotificationUI
import com.welbezo.fanapp.home.profile.support.SupportUI
import com.welbezo.fanapp.web.weblauncher.WebLauncherUI

/**
 * Registers the profile screens on the given nav graph builder; the profile screen is the entry
 * and slides up, the screens it opens slide in.
 */
fun profileNavGraph(
    navController: NavController,
    builder: NavGraphBuilder,
    snackbarHostState: SnackbarHostState,
) {
    ProfileUI.asSlideUpScreen(builder, navController, snackbarHostState)
    FanCashUI.asSlideInScreen(builder, navController, snackbarHostState)
    NotificationUI.asSlideInScreen(builder, navController, snackbarHostState)
    SupportUI.asSlideInScreen(builder, navController, snackbarHostState)
    // The web links of these screens (edit profile, support, footer) open within this graph.
    WebLauncherUI.asSlideInScreen(builder, navController, snackbarHostState)
}
