/*
 * Adds the auth flow's screens to a graph builder. The options screen slides up, while sign-in,
 * sign-up and the web launcher slide in, and all of them share one controller and snackbar host.
 */
package com.welbezo.fanapp.home.auth

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.welbezo.fanapp.web.weblauncher.WebLauncherUI

fun authNavGraph(
  navController: NavController,
  builder: NavGraphBuilder,
  snackbarHostState: SnackbarHostState,
) {
  AuthOptionsUI.asSlideUpScreen(builder, navController, snackbarHostState)
  SignInUI.asSlideInScreen(builder, navController, snackbarHostState)
  SignUpUI.asSlideInScreen(builder, navController, snackbarHostState)
  WebLauncherUI.asSlideInScreen(builder, navController, snackbarHostState)
}
