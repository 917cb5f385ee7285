/*
 * Adds the PII screens to a navigation graph builder, and all of them share one nav controller and
 * one snackbar host. The date-of-birth screen slides up, while the name, address and web-launcher
 * screens slide in.
 */
@file:JvmName("PiiNavGraphKt")

package com.welbezo.fanapp.home.pii

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

import com.welbezo.fanapp.navigation.NavDestination
import com.welbezo.fanapp.web.weblauncher.WebLauncherUI

/**
 * Registers the PII Compose UI screens on the given nav graph builder.
 */
fun piiNavGraph(
    navController: NavController,
    builder: NavGraphBuilder,
    snackbarHostState: SnackbarHostState,
) {
    // DobUI also supplies the start route of PiiNavGraph.
    DobUI.asSlideUpScreen(builder, navController, snackbarHostState)
    NameUI.asSlideInScreen(builder, navController, snackbarHostState)
    AddressUI.asSlideInScreen(builder, navController, snackbarHostState)
    WebLauncherUI.asSlideInScreen(builder, navController, snackbarHostState)
}
